package app.anim;

/**
 * Computes a value for the given fraction between a start and an end value.
 */
public interface Evaluator<T> {
    public T evaluate(float fraction, T startValue, T endValue);

}
