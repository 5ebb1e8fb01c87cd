/*
 * Declares an empty package-private class with no fields or methods.
 */
package wellevia.photoslide.tablayout;

class EmptyStubTwo {}
