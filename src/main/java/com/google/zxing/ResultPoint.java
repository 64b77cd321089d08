package com.google.zxing;

import com.google.zxing.common.detector.MathUtils;

/**
 * 图像中检测到的一个顶点。
 *
 * {@link #x}{@link #y}为该顶点的坐标。
 *
 */
public class ResultPoint {
  private final float x;
  private final float y;

  public ResultPoint(float x, float y) {
    this.x = x;
    this.y = y;
  }

  public final float getX() {
    return x;
  }

  public final float getY() {
    return y;
  }

  /**
   * {@code ResultPoint} 值判断
   *
   * @param other 另一个{@code ResultPoint}。
   * @return {@code true} 如果坐标相同的话, otherwise {@code false}.
   */
  @Override
  public final boolean equals(Object other) {
    if (other instanceof ResultPoint) {
      ResultPoint otherPoint = (ResultPoint) other;
      return this.x == otherPoint.x && this.y == otherPoint.y;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return 31 * Float.floatToIntBits(x) + Float.floatToIntBits(y);
  }

  @Override
  public final String toString() {
    return "(" + x + ',' + y + ')';
  }

  /**
   * Orders an array of three ResultPoints in an order [A,B,C] such that AB is less than AC
   * and BC is less than AC, and the angle between BC and BA is less than 180 degrees.
   * 
   * @param patterns array of three {@code ResultPoint} to order
   */
  public static void orderBestPatterns(ResultPoint[] patterns) {

    // AB BC CA
    // B A C
    // C B A
    // A C B
    float UPC_EC_1_ABDistance = distance(patterns[0], patterns[1]);
    float UPC_EC_1_BCDistance = distance(patterns[1], patterns[2]);
    float UPC_EC_1_ACDistance = distance(patterns[0], patterns[2]);

    // Despite the names, topRight ends in patterns[1] and holds B, the point opposite the longest
    // side. topLeft and topLefff become A and C.
    ResultPoint topLeft;
    ResultPoint topRight;
    ResultPoint topLefff;

    // Check distances to see if definite corners
    if (UPC_EC_1_BCDistance >= UPC_EC_1_ABDistance && UPC_EC_1_BCDistance >= UPC_EC_1_ACDistance) {
      // BC is longest, so point 0 is B. When distances tie, this first branch wins.
      topRight = patterns[0];
      topLeft = patterns[1];
      topLefff = patterns[2];
    } else if (UPC_EC_1_ACDistance >= UPC_EC_1_BCDistance && UPC_EC_1_ACDistance >= UPC_EC_1_ABDistance) {
      // AC is longest, so point 1 is B.
      topRight = patterns[1];
      topLeft = patterns[0];
      topLefff = patterns[2];
    } else {
      // UPC_EC_1_ABDistance is the largest
      topRight = patterns[2];
      // AB is longest, so point 2 is B.
      topLeft = patterns[0];
      topLefff = patterns[1];
    }

    // Use cross product to determine whether A or C is Left(下) and which Right(上)
    if (crossProductZ(topLeft, topRight, topLefff) < 0.0f) {
      // A negative z means the turn from A to C around B runs the other way, so A and C are
      // swapped. For example, with B=(0,0), A=(1,0) and C=(0,1), z is -1. After the swap, z is 1.
      ResultPoint topLeffftmp = topLefff;
      topLefff = topLeft;
      topLeft = topLeffftmp;
    }

    // The caller's array is reordered in place. It needs at least three elements, and any element
    // past index 2 is left untouched.
    patterns[0] = topLeft;
    patterns[1] = topRight;
    patterns[2] = topLefff;

  }

  /**
   * 获取两个顶点之间的欧几里得距离。
   * 
   * @param pattern1 the first pattern
   * @param pattern2 the second pattern
   * @return distance between two points
   */
  public static float distance(ResultPoint pattern1, ResultPoint pattern2) {
    // A null point throws NullPointerException here.
    return MathUtils.distance(pattern1.x, pattern1.y, pattern2.x, pattern2.y);
  }

  /**
   * 返回三个{@code ResultPoint}构成的向量叉乘的z值。
   * 
   * @param pointA ResultPointA
   * @param pointB ResultPointB
   * @param pointC ResultPointC
   * @return {@code (pointC-pointB) x (pointA-pointB)}的叉乘z-value部分
   */
  private static float crossProductZ(ResultPoint pointA, ResultPoint pointB, ResultPoint pointC) {
    float bX = pointB.x;
    float bY = pointB.y;
    return ((pointC.x - bX) * (pointA.y - bY)) - ((pointC.y - bY) * (pointA.x - bX));
  }

}
