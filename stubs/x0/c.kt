// Stand-in for DataTransport's event store under its R8 name (x0.c).
package x0

interface c
