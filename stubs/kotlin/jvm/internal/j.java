// Stand-in for the Kotlin runtime's R8-named lambda base (kotlin.jvm.internal.j); no members are called.
package kotlin.jvm.internal;

public abstract class j implements Z2.q_2 {
}
