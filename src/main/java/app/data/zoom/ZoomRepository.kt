package app.data.zoom

/**
 * The zoom repository handed to the splash and map view models. It holds nothing: the zooms are
 * written and read through ZoomDaoImpl.
 */
class ZoomRepository
