/*
 * Mixes an int by multiply, rotate left 15, multiply, keeping the low 32 bits.
 */
package app.scan;

public abstract class HashMixer {
    public static int murmurScramble(int k) {
        return (int) ((Integer.rotateLeft((int) (k * 0xcc9e2d51L), 15) * 0x1b873593L));
    }
}
