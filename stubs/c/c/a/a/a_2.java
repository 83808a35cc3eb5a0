package c.c.a.a;

/**
 * Stand-in for an obfuscated outside class that the start screen constructs and never reads.
 * Only its no-argument constructor is called.
 */
public class a_2 {
}
