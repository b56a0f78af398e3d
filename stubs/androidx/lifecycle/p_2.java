// Stand-in for a shrunk kotlinx.coroutines Symbol (reached here as androidx.lifecycle.p_2): a named
// marker object.
package androidx.lifecycle;

public final class p_2 {
    public final String symbol;
    public final int kind;

    public p_2(String symbol, int kind) {
        this.symbol = symbol;
        this.kind = kind;
    }
}
