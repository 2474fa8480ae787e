// Stand-in for the bundled ad SDK's result callback: a result or a failure of an ad SDK task.
package c.c.b.a.e.a;

public interface am2 {

    void a(Object data);

    void a(Throwable t);
}
