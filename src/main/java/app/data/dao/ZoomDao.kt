package app.data.dao

/**
 * The zoom table's DAO. It declares no queries; ZoomDaoImpl holds the statements, run through its
 * callables.
 */
interface ZoomDao
