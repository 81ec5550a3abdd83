/*
 * Declares a Room data-access interface that defines no query methods.
 */
package app.data.dao

import androidx.room.Dao

@Dao
interface MedicineDao {

}
