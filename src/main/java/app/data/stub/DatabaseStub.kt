package app.data.stub

/**
 * An empty class with no members or state of its own.
 */
class DatabaseStub
