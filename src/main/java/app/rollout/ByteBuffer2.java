package app.rollout;

public final class ByteBuffer2 {
    public int initialHeader;

    public final byte[] data;


    // Constructor para un nuevo bloque (crea el array de datos).
    public ByteBuffer2(int capacity) {
        this.data = new byte[capacity];
        this.initialHeader = 0;
    }

    // Constructor para un bloque existente (recibe el array de datos).
    public ByteBuffer2(int initialHeader, byte[] data) {
        // Keeps the given array itself, so writes through data reach the caller's array.
        this.data = data;
        this.initialHeader = initialHeader;
    }
}
