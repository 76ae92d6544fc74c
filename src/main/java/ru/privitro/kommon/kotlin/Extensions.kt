/*
 * List and map helpers; those that edit return a copy and leave the receiver unchanged.
 */
package ru.privitro.kommon.kotlin

/**
 * Throws NoSuchElementException when no entry holds the value.
 */
fun <K, V> Map<K, V>.firstKeyByValue(value: V): K =
    filter { it.value == value }.keys.first()

fun <T, R> List<T>.firstNotNull(block: (T) -> R?): R? {
    for (i in this) {
        val result = block(i)
        if (result != null) return result
    }
    return null
}

fun <T> Iterable<T>.minusFirst(condition: (T) -> Boolean): List<T> {
    val out = toMutableList()
    val index = out.indexOfFirst(condition)
    if (index != -1) out.removeAt(index)
    return out
}

fun <E> Iterable<E>.replace(old: E, new: E) =
    toMutableList().apply { set(indexOf(old), new) }

fun <T> Collection<T>.replaceAll(new: T, predicate: (T) -> Boolean): List<T> =
    map { if (predicate(it)) new else it }

/**
 * An index of -1, which indexOfFirst gives when nothing matches, leaves the copy unchanged.
 */
fun <T> Collection<T>.replaceIndexed(index: Int, new: T): List<T> =
    toMutableList().apply { if (index != -1) set(index, new) }

fun <K, V> Map<K, V>.replaceOrPlus(key: K, value: V): Map<K, V> =
    if (contains(key)) replace(key, value) else plus(key to value)

/**
 * Set.add returns false for keys already seen, so this drops elements keyed like any in other, and
 * also later repeats of a kept key.
 */
fun <T, K> Iterable<T>.subtractBy(other: Iterable<T>, key: (T) -> K): List<T> {
    val otherKeys = other.map(key).toMutableSet()
    return filter { otherKeys.add(key(it)) }
}

fun <K, V> Map<K, V>.replace(key: K, value: V): Map<K, V> =
    toMutableMap().apply { set(key, value) }
