// Stand-in for kotlinx.serialization's descriptors (renamed package descriptors): a descriptor and
// the contextual descriptor that carries its class.
package descriptors

import reflection.ClassReference

interface TypeDescriptor

class ContextualTypeDescriptor(val original: TypeDescriptor, val type: ClassReference) : TypeDescriptor
