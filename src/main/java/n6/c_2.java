/*
 * Fixes m6.e_2's type parameter to b_2; b_2.load takes it as its callback.
 */
package n6;

public abstract class c_2 extends m6.e_2<b_2> {}
