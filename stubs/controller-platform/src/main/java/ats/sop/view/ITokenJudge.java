package ats.sop.view;

/**
 * Stand-in for the platform's token judge type; this project uses it only as a type bound.
 *
 * @param <E> the judge type
 */
public interface ITokenJudge<E> {
}
