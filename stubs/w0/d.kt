// Stand-in for DataTransport's backend registry under its R8 name (w0.d).
package w0

interface d
