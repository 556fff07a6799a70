package app.text;

public final class CharTables {
    public static final byte charFlags(char ch) {
        if(ch < 126) return L2.l_2.c[ch];
        return 0;
    }

    public static final char charFromIndex(int index) {
        if(index < 117) return L2.l_2.b[index];
        return '\u0000';
    }
}
