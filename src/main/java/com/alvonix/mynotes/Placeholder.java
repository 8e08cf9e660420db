/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.alvonix.mynotes;

class Placeholder {
}
