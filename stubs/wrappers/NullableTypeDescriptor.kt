// Stand-in for kotlinx.serialization's nullable descriptor wrapper (renamed package wrappers).
package wrappers

import descriptors.TypeDescriptor

class NullableTypeDescriptor(val original: TypeDescriptor) : TypeDescriptor
