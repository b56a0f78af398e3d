// Stand-in for the Play services superclass of the receiver helper (app.ipc.ReceiverCompat), which
// the code names z.a_2: no member is called.
package z;

public class a_2 {
}
