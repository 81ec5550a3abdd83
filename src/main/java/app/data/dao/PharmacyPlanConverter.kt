package app.data.dao

/**
 * Converter of the Pharmacy plan column (0 = ZERO, 1 = ONE); the generated DAO code does the
 * conversion inline, so it only holds an instance.
 */
class PharmacyPlanConverter
