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

// ── Medicine ──────────────────────────────────────────────────────────────────

fun MedicineItem.toMedicine() = Medicine(
    hash = hash,
    nameFa = nameFa.decrypt(),
    nameEn = nameEn.decrypt(),
    brandFa = brandFa.decrypt(),
    brandEn = brandEn.decrypt(),
    nameList = nameList.decrypt(),
    medicinalForms = medicinalForms,
    medicineGroup = medicineGroup,
    treatmentGroup = treatmentGroup,
    indication = indication,
    actionMechanism = actionMechanism,
    interferences = interferences,
    contraindications = contraindications,
    popularSideEffects = popularSideEffects,
    mainSideEffects = mainSideEffects,
    breastfeedingConditions = breastfeedingConditions,
    pregnancyConditions = pregnancyConditions,
    notes = notes,
    storageConditions = storageConditions
)

// ── Pharmacy ──────────────────────────────────────────────────────────────────

fun PharmacyItem.toPharmacy() = Pharmacy(
    hash = hash,
    name = name.decrypt()!!,
    typeId = type.id,
    typeName = type.name,
    typeColor = type.color,
    typeIcon = type.icon,
    plan = if (plan == 1) PharmacyPlan.ONE else PharmacyPlan.ZERO,
    images = images,
    website = website,
    instagram = instagram.decrypt(),
    address = address.decrypt()!!,
    phone = phone.decrypt(),
    lat = lat.decrypt()!!.toDouble(),
    long = longitude.decrypt()!!.toDouble(),
    rate = rate,
    share = share.link.decrypt()!!,
    isClaimable = isClaimable,
    isReportable = isReportable,
    status = status
)
