/*
 * Converts MedicineItem and PharmacyItem responses into Medicine and Pharmacy domain objects,
 * running the encoded text fields through decrypt. ResponseMapper is a thin entry point over the
 * two top-level extension functions that copy each field. A response that lacks a force-unwrapped
 * field throws NullPointerException instead of yielding a partial object.
 */
package app.mapper

import api.response.MedicineItem
import api.response.PharmacyItem
import app.common.decrypt
import com.miravio.darukhane.domain.Medicine
import com.miravio.darukhane.domain.Pharmacy
import com.miravio.darukhane.domain.PharmacyPlan

/**
 * Maps API response items to domain models, passing the encoded text
 * fields through [decrypt].
 */
object ResponseMapper {
    /**
     * Only the hash is force-unwrapped in medicine mapping.
     */
    fun toMedicine(item: MedicineItem) = item.toMedicine()
    /**
     * A null item throws at once. A plan of 1 maps to ONE and any other value to ZERO. The
     * decrypted lat and long must parse as Double.
     */
    fun toPharmacy(item: PharmacyItem?) = item!!.toPharmacy()
}

/**
 * Lets nullable strings use call syntax; forwards the same value to the imported decrypt.
 */
private fun String?.decrypt() = decrypt(this)

// ── Medicine ──────────────────────────────────────────────────────────────────

fun MedicineItem.toMedicine() = Medicine(
    hash = hash!!,
    nameFa = decrypt(name_fa),
    nameEn = decrypt(name_en),
    brandFa = decrypt(brand_fa),
    brandEn = decrypt(brand_en),
    nameList = decrypt(name_list),
    medicinalForms = medicinal_forms,
    medicineGroup = medicine_group,
    treatmentGroup = treatment_group,
    indication = indication,
    actionMechanism = action_mechanism,
    interferences = interferences,
    contraindications = contraindications,
    popularSideEffects = popular_side_effects,
    mainSideEffects = main_side_effects,
    breastfeedingConditions = breastfeeding_conditions,
    pregnancyConditions = pregnancy_conditions,
    notes = notes,
    storageConditions = storage_conditions
)

// ── Pharmacy ──────────────────────────────────────────────────────────────────

fun PharmacyItem.toPharmacy() = Pharmacy(
    hash = hash!!,
    name = name.decrypt()!!,
    typeId = type!!.id,
    typeName = type.name!!,
    typeColor = type.color!!,
    typeIcon = type.icon!!,
    plan = if (plan == 1) PharmacyPlan.ONE else PharmacyPlan.ZERO,
    images = images!!,
    website = website,
    instagram = instagram.decrypt(),
    address = address.decrypt()!!,
    phone = phone.decrypt(),
    latitude = decrypt(lat)!!.toDouble(),
    longitude = decrypt(long)!!.toDouble(),
    rate = rate,
    share = decrypt(share!!.url)!!,
    claimable = claimable,
    reportable = reportable,
    status = status
)
