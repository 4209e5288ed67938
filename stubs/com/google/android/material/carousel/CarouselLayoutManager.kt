// Stand-in for Material's carousel layout manager (com.google.android.material.carousel, newer than
// the Material version in the build): its deferred keyline refresh, with no carousel to refresh.
package com.google.android.material.carousel

class CarouselLayoutManager { companion object { fun a(manager: CarouselLayoutManager) {} } }
