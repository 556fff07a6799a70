package app.text;

public interface CharReader {
    /**
     * Reads into buffer from offset; the meaning of the returned int is left to implementations.
     */
    int readChars(char[] buffer, int offset, int length);
}
