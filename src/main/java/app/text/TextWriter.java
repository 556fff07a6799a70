package app.text;

/**
 * The interface fixes no output format; implementations decide how writeKey differs from
 * writeString.
 */
public interface TextWriter {
    void writeChar(char ch);

    void writeString(String value);

    void writeKey(String value);

    void writeLong(long value);
}
