// Stand-in for DataTransport scheduling types under their R8 names (v0): the scheduler g built
// from an executor, backend registry, work scheduler (c) and event store.
package v0

import java.util.concurrent.Executor

interface c

class g(@JvmField val a: Executor, @JvmField val b: w0.d, @JvmField val c: c, @JvmField val d: x0.c)
