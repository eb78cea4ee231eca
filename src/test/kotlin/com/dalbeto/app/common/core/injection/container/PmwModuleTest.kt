/*
 * Exercises PmwModule's binding rules without Android: the lifetimes of single and factory
 * bindings, one binding per type unless override is set, and how findFirst and get differ for a
 * type with no binding.
 */
package com.dalbeto.app.common.core.injection.container

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class PmwModuleTest {

    class Counter(val n: Int)

    @Test
    fun singleKeepsOneInstanceWhileFactoryBuildsAnewOnEachLaterLookup() {
        var built = 0
        val module = PmwModule().module {
            // Both builders share built, so its final value counts every construction made across
            // the two bindings.
            single { Counter(++built) }
            factory { StringBuilder("v${++built}") }
        }

        assertSame(module.get<Counter>(), module.get<Counter>())
        val first = module.get<StringBuilder>()
        val second = module.get<StringBuilder>()
        assertNotSame(first, second)
        /**
         * 3 is one Counter shared by both single lookups, plus one StringBuilder for each of the
         * two factory lookups.
         */
        assertEquals(3, built)
    }

    @Test
    fun aTypeIsBoundOnceUnlessOverriddenAndSubModulesAreSearched() {
        val module = PmwModule()
        module.module(merge = false) { single { Counter(1) } }

        assertEquals(1, module.get<Counter>().n)
        // Binding Counter a second time without override throws.
        assertThrows(Exception::class.java) { module.module { single { Counter(2) } } }

        module.module { single(override = true) { Counter(3) } }
        // The instance already built is kept; only later builds would use the new constructor.
        assertEquals(1, module.get<Counter>().n)
    }

    @Test
    fun aMissingBindingIsNullForFindFirstAndAnErrorForGet() {
        val module = PmwModule()

        assertNull(module.findFirst(Counter::class))
        val error = assertThrows(Exception::class.java) { module.get<Counter>() }
        // The exact message text is part of what is checked.
        assertEquals("Binding does not exists for type : ${Counter::class}", error.message)
    }
}
