package com.miravio.darukhane.ui.screen.medicinedetail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.divider.SpacingDecoration
import app.medicinedetail.CallDrugViewRequestCoroutine
import app.medicinedetail.DrugBookmarkedCoroutine
import app.medicinedetail.DrugUnBookmarkedCoroutine
import app.medicinedetail.MedicineDetailAdapter
import app.medicinedetail.MedicineDetailViewModel
import app.medicinedetail.NoOpMedicineDetailView
import app.medicinedetail.MedicineDetailViewModelProvider
import app.ui.nav.ViewModelFactory
import butterknife.BindView
import butterknife.ButterKnife
import com.miravio.darukhane.R
import com.miravio.darukhane.domain.Medicine
import com.miravio.darukhane.domain.MedicineDetail
import kotlinx.coroutines.launch

class DrugDetailFragment : Fragment() {
    private var medicine: Medicine? = null
    private var bookmarked: Boolean = false

    @BindView(R.id.cbDrugDetailBookmark)
    lateinit var mCheckBox: CheckBox

    @BindView(R.id.rvDrugDetail)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.tvDrugDetailLocalName)
    lateinit var mTvLocalName: TextView

    @BindView(R.id.tvDrugDetailEnName)
    lateinit var mTvEnglishName: TextView

    private lateinit var mAdapter: MedicineDetailAdapter

    private val viewModel: MedicineDetailViewModel by viewModels { ViewModelFactory(MedicineDetailViewModelProvider(this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments, medicine stays null and bookmarked stays false.
        arguments?.let {
            medicine = it.getParcelable("medicine")
            bookmarked = it.getBoolean("is_bookmarked", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_medicine_detail, container, false)

        ButterKnife.bind(this, view)

        // The fragment cannot render without a "medicine" argument; if it is missing, this throws
        // a NullPointerException before anything is shown.
        val medicine = this.medicine!!

        // Fall back to a no-op callback when nothing is attached yet
        val medicineViewInteractor = viewModel.medicineViewInteractorImpl
        if (medicineViewInteractor.listener == null) {
            medicineViewInteractor.listener = NoOpMedicineDetailView()
        }
        // The request runs in viewModelScope, so it is tied to the ViewModel's lifetime rather
        // than to this view.
        viewModel.viewModelScope.launch { CallDrugViewRequestCoroutine(viewModel, medicine).callDrugViewRequest() }

        // The initial state is set before the listener is attached, so restoring it from the
        // arguments does not log an event or start a bookmark request.
        mCheckBox.isChecked = bookmarked
        mCheckBox.setOnCheckedChangeListener { _, isChecked ->
            val drug = this.medicine ?: return@setOnCheckedChangeListener
            if (isChecked) {
                // Only bookmarking is logged. The "hash" param is set before the event so that the
                // event carries it.
                val logEvents = viewModel.logEventsUtils
                logEvents.putParam("hash", drug.hash)
                logEvents.logEvent("bookmark_medicine")
                viewModel.viewModelScope.launch { DrugBookmarkedCoroutine(viewModel, drug).bookmark() }
            } else {
                viewModel.viewModelScope.launch { DrugUnBookmarkedCoroutine(viewModel, drug).unBookmark() }
            }
        }

        mTvLocalName.text = medicine.nameFa ?: ""
        mTvEnglishName.text = medicine.nameEn ?: ""

        var stringBuilder: String
        var add: String

        val brandFa = medicine.brandFa
        val mBrandEn = medicine.brandEn

        // A recreated view builds its rows again, so the rows of the previous view are dropped.
        medicineDetails.clear()

        // The brand row is added only when at least one of the two brand names is non-blank. For
        // example, "A" and "B" give "A\nB", and blank with "B" gives the blank text followed by
        // "B".
        if (!(brandFa.isNullOrBlank() && mBrandEn.isNullOrBlank())) {
            stringBuilder = if (brandFa != null) {
                if (brandFa.isBlank()) {
                    brandFa
                } else {
                    brandFa + "\n"
                }
            } else ""

            // The English brand is appended only when non-blank; otherwise the row holds just the
            // Persian part, ending in "\n" if that part was non-blank.
            if (!mBrandEn.isNullOrBlank()) {
                add = stringBuilder + mBrandEn
                stringBuilder = add
            }

            add = getString(R.string.medicinedetail_brand)
            medicineDetails.add(
                MedicineDetail(add, stringBuilder, R.drawable.img_medicinedetail_brand, null)
            )
        }

        // Each section below becomes a row only when its text is non-blank. The order of these
        // blocks is the order of rows in the list.
        val mMedicinalForms = medicine.medicinalForms
        if (!mMedicinalForms.isNullOrBlank()) {
            stringBuilder = getString(R.string.medicinedetail_medicinal_forms)
            medicineDetails.add(MedicineDetail(stringBuilder, mMedicinalForms, R.drawable.img_medicinedetail_medicinal_forms, null))
        }

        val mMedicineGroup = medicine.medicineGroup
        if (!mMedicineGroup.isNullOrBlank()) {
            stringBuilder = getString(R.string.medicinedetail_medicine_group)
            medicineDetails.add(MedicineDetail(stringBuilder, mMedicineGroup, R.drawable.img_medicinedetail_medicine_group, null))
        }

        val mTreatmentGroup = medicine.treatmentGroup
        if (!mTreatmentGroup.isNullOrBlank()) {
            stringBuilder = getString(R.string.medicinedetail_treatment_group)
            medicineDetails.add(MedicineDetail(stringBuilder, mTreatmentGroup, R.drawable.img_medicinedetail_treatment_group, null))
        }

        val mIndication = medicine.indication
        if (!mIndication.isNullOrBlank()) {
            stringBuilder = getString(R.string.medicinedetail_indication)
            medicineDetails.add(MedicineDetail(stringBuilder, mIndication, R.drawable.img_medicinedetail_indication, null))
        }

        val mActionMechanism = medicine.actionMechanism
        if (!mActionMechanism.isNullOrBlank()) {
            stringBuilder = getString(R.string.medicinedetail_action_mechanism)
            medicineDetails.add(MedicineDetail(stringBuilder, mActionMechanism, R.drawable.img_medicinedetail_action_mechanism, null))
        }

        val mInterferences = medicine.interferences
        if (!mInterferences.isNullOrBlank()) {
            stringBuilder = getString(R.string.medicinedetail_interferences)
            medicineDetails.add(MedicineDetail(stringBuilder, mInterferences, R.drawable.img_medicinedetail_interferences, null))
        }

        val mContraindications = medicine.contraindications
        if (!mContraindications.isNullOrBlank()) {
            stringBuilder = getString(R.string.medicinedetail_contraindications)
            medicineDetails.add(MedicineDetail(stringBuilder, mContraindications, R.drawable.img_medicinedetail_contraindications, null))
        }

        val mPopularSideEffects = medicine.popularSideEffects
        if (!mPopularSideEffects.isNullOrBlank()) {
            stringBuilder = getString(R.string.medicinedetail_popular_side_effects)
            medicineDetails.add(MedicineDetail(stringBuilder, mPopularSideEffects, R.drawable.img_medicinedetail_popular_side_effects, null))
        }

        val mMainSideEffects = medicine.mainSideEffects
        if (!mMainSideEffects.isNullOrBlank()) {
            stringBuilder = getString(R.string.medicinedetail_main_side_effects)
            medicineDetails.add(MedicineDetail(stringBuilder, mMainSideEffects, R.drawable.img_medicinedetail_main_side_effects, null))
        }

        val mBreastfeedingConditions = medicine.breastfeedingConditions
        if (!mBreastfeedingConditions.isNullOrBlank()) {
            stringBuilder = getString(R.string.medicinedetail_breastfeeding_conditions)
            medicineDetails.add(MedicineDetail(stringBuilder, mBreastfeedingConditions, R.drawable.img_medicinedetail_breastfeeding_conditions, null))
        }

        val mPregnancyConditions = medicine.pregnancyConditions
        if (!mPregnancyConditions.isNullOrBlank()) {
            stringBuilder = getString(R.string.medicinedetail_pregnancy_conditions)
            medicineDetails.add(MedicineDetail(stringBuilder, mPregnancyConditions, R.drawable.img_medicinedetail_pregnancy_conditions, null))
        }

        val mStorageConditions = medicine.storageConditions
        if (!mStorageConditions.isNullOrBlank()) {
            stringBuilder = getString(R.string.medicinedetail_storage_conditions)
            medicineDetails.add(MedicineDetail(stringBuilder, mStorageConditions, R.drawable.img_medicinedetail_storage_conditions, null))
        }

        val m_notes = medicine.notes
        if (!m_notes.isNullOrBlank()) {
            stringBuilder = getString(R.string.medicinedetail_notes)
            medicineDetails.add(MedicineDetail(stringBuilder, m_notes, R.drawable.img_medicinedetail_notes, null))
        }

        // The adapter is given the list after every row has been added.
        mAdapter = MedicineDetailAdapter(medicineDetails)
        val mLayoutManager = LinearLayoutManager(context)
        val spacingDecoration = SpacingDecoration(10)
        mRecyclerView.layoutManager = mLayoutManager
        mRecyclerView.addItemDecoration(spacingDecoration)
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        mRecyclerView.adapter = mAdapter

        return view
    }

    /**
     * This hides the soft keyboard when the detail screen opens. With no focused view, a new View
     * stands in so the call still gets a window token, which may be null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        val currentFocus = activity.currentFocus
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        inputMethodManager.hideSoftInputFromWindow(
            (currentFocus ?: View(activity)).windowToken, 0
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * This initializer runs at construction, before onCreateView, so the list exists when rows are
     * added. Rows keep their insertion order.
     */
    private var medicineDetails: ArrayList<MedicineDetail> = ArrayList()
}
