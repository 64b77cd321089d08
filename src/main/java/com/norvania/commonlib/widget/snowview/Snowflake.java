/*
 * Models one falling sprite inside an area of given width and height. Each draw call moves it
 * sideways by its sway angle and down by its fall speed, and once it leaves the area it returns
 * above the top at a random x. The nested Builder collects the bitmap, area size, speed and random
 * flags. The private constructor places the flake at a random x and at a y up to one area height
 * above the top, then picks its speed, scale and angle.
 */
package com.norvania.commonlib.widget.snowview;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.util.BitmapUtils;

import java.util.Random;

public class Snowflake {
    private float height;
    private float width;
    private float x;
    private float y;

    private float fallSpeed;
    private int speed;
    private float swayAngle;
    private int areaWidth;
    private int areaHeight;

    private Random random;
    private Bitmap bitmap;
    private boolean randomScale;
    private boolean randomRotate;
    private boolean randomSpeed;

    public static final class Builder {
        private int width;
        private int height;
        private int speed = 10;

        private boolean randomScale, randomSpeed, randomRotate;

        private Bitmap bitmap;

        Builder(Bitmap bitmap) {
            this.bitmap = bitmap;
            this.randomSpeed = false;
            this.randomScale = false;
            this.randomRotate = false;
        }

        Builder setSpeedAndRandom(int speed, boolean randomSpeed) {
            this.speed = speed;
            this.randomSpeed = randomSpeed;
            return this;
        }

        Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        Builder setRandomScale(boolean randomScale) {
            this.randomScale = randomScale;
            return this;
        }

        public Snowflake build() {
            return new Snowflake(this);
        }
    }

    //按摆动角度水平漂移
    private void drift() {
        // Shifts x by 10 times the sine of the angle; an angle of 0.08 moves it about 0.8 px per
        // frame.
        x += 10 * Math.sin(swayAngle);
        if (randomRotate) {
            swayAngle += (random.nextBoolean() ? -1 : 1) * Math.random() * .0025;
        }
    }

    private void fall() {
        y += fallSpeed;
    }

    private void scale() {
        if (randomScale) {
            //取一个从0.1到1的随机数
            float scale = (random.nextInt(10) + 1) * 0.1f;
            float width = bitmap.getWidth() * scale;
            float height = bitmap.getHeight() * scale;
            bitmap = BitmapUtils.scale(bitmap, (int) width, (int) height);
        }
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }

    private void randomizeSpeed() {
        if (randomSpeed) {
            // A random r in [0,1) makes the factor (1+r)/2 fall in [0.5,1), so a speed of 10 gives
            // 5 to just under 10.
            fallSpeed = (float) ((1 + Math.random()) / 2) * speed;
        } else {
            fallSpeed = speed;
        }
    }

    //对旋转做随机处理
    private void randomizeAngle() {
        // Gives a random sign and a magnitude below 1/12 radian.
        swayAngle = (float) ((random.nextBoolean() ? -1 : 1) * Math.random() / 12);

        //限制在正负90度以内
        if (swayAngle > 1.5707964f) {
            swayAngle = 1.5707964f;
        } else if (swayAngle < -1.5707964f) {
            swayAngle = -1.5707964f;
        }
    }

    //移出区域后回到顶部重新下落
    private void reset() {
        // The x falls in [0, areaWidth), and a y of minus the flake height places it just above
        // the visible top.
        x = (random.nextInt(areaWidth));
        y = (-height);

        randomizeSpeed();
        randomizeAngle();
    }

    public void draw(Canvas canvas) {
        // Moves the flake one step before drawing it, so every draw advances one frame.
        update();
        canvas.drawBitmap(bitmap, x, y, null);
    }

    private Snowflake(Snowflake.Builder builder) {
        this.areaWidth = builder.width;
        this.areaHeight = builder.height;
        this.random = new Random();
        // Area width and height must be positive, because Random.nextInt rejects a bound of zero
        // or less.
        this.x = (random.nextInt(builder.width));
        this.y = (random.nextInt(builder.height) - areaHeight);
        this.bitmap = builder.bitmap;
        this.randomSpeed = builder.randomSpeed;
        this.randomScale = builder.randomScale;
        this.randomRotate = builder.randomRotate;
        this.speed = builder.speed;

        // scale must run before any reset, because reset reads the height that scale sets.
        randomizeSpeed();
        scale();
        randomizeAngle();
    }

    private void update() {
        drift();
        fall();
        // Allows one bitmap width of margin past either side before the flake counts as gone.
        if (y > areaHeight || x < -bitmap.getWidth() || x > areaWidth + bitmap.getWidth()) {
            reset();
        }
    }
}
