/*
 * Marks a read-only set type that adds no members to Set.
 */
package cyvalia

interface ImmutableSet<out E> : Set<E>
