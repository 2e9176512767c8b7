/*
 * Creates instances from a class-to-provider map. An exact key wins; otherwise the first key in
 * iteration order that is a subtype of the requested class is used. With no match it throws
 * IllegalArgumentException.
 */
package app.di.viewmodel

import s2.s.a0
import s2.s.c0
import javax.inject.Provider

class ViewModelFactory(
    @JvmField val creators: Map<Class<out a0>, @JvmSuppressWildcards Provider<a0>>) : c0 {

  override fun <T : a0> a(modelClass: Class<T>): T {
    var creator: Provider<out a0>? = creators[modelClass]
    if (creator == null) {
      for ((key, value) in creators) {
        if (modelClass.isAssignableFrom(key)) {
          creator = value
          break
        }
      }
    }

    if (creator == null) {
      throw IllegalArgumentException("unknown model class $modelClass")
    }
    try {
      return creator.get() as T
    } catch (e: Exception) {
      throw RuntimeException(e)
    }
  }
}
