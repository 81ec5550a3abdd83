package app.data.dao

/**
 * A marker interface with no members.
 */
interface DbEvent
