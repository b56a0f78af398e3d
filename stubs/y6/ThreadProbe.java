// Stand-in for Realm's thread-capabilities interface (reached here as y6.ThreadProbe): a marker.
package y6;

public interface ThreadProbe {
}
