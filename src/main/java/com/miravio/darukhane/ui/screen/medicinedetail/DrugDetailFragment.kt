/*
 * Shows one medicine's details: its two names, a bookmark checkbox, and a list of titled rows with
 * one row for each non-blank field. onCreate reads the medicine and the initial bookmark flag from
 * the fragment arguments. onCreateView binds the views, starts a view request on the view model's
 * scope, wires the checkbox to bookmark and unbookmark coroutines, and refills medicineDetails,
 * which the adapter displays. onCreateView relies on onCreate having stored a medicine.
 * onViewCreated then hides the soft keyboard.
 */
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
    /**
     * Read from the "medicine" argument; it stays null if arguments are missing or lack that key,
     * and onCreateView then fails at its non-null assertion.
     */
    private var medicine: Medicine? = null
    /**
     * Starting state of the checkbox; it is false when the "is_bookmarked" argument is absent.
     */
    private var bookmarked: Boolean = false

    /**
     * The four view fields are lateinit and are filled by ButterKnife in onCreateView, so reading
     * them earlier throws.
     */
    @BindView(R.id.cbDrugDetailBookmark)
    lateinit var mCheckBox: CheckBox

    @BindView(R.id.rvDrugDetail)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.tvDrugDetailLocalName)
    lateinit var mTvLocalName: TextView

    @BindView(R.id.tvDrugDetailEnName)
    lateinit var mTvEnglishName: TextView

    /**
     * Created again on every onCreateView, over the same medicineDetails list.
     */
    private lateinit var mAdapter: MedicineDetailAdapter

    /**
     * The viewModels delegate keeps one view model for this fragment across view recreation, so
     * the coroutines launched on its viewModelScope are not tied to any single view.
     */
    private val viewModel: MedicineDetailViewModel by viewModels { ViewModelFactory(MedicineDetailViewModelProvider(this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With null arguments both fields keep their defaults.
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

        // Binding has to come before any use of the lateinit view fields below.
        ButterKnife.bind(this, view)

        // A non-null local copy for the rest of the method; this throws NullPointerException when
        // no medicine was passed.
        val medicine = this.medicine!!

        // Fall back to a no-op callback when nothing is attached yet
        val medicineViewInteractor = viewModel.medicineViewInteractorImpl
        // A listener that is already set is kept; the no-op one is only a fallback.
        if (medicineViewInteractor.listener == null) {
            medicineViewInteractor.listener = NoOpMedicineDetailView()
        }
        // Runs on every view creation, so a recreated view sends the request again.
        viewModel.viewModelScope.launch { CallDrugViewRequestCoroutine(viewModel, medicine).callDrugViewRequest() }

        // The state is set before the listener is attached, so restoring it does not start a
        // bookmark or unbookmark coroutine.
        mCheckBox.isChecked = bookmarked
        mCheckBox.setOnCheckedChangeListener { _, isChecked ->
            val drug = this.medicine ?: return@setOnCheckedChangeListener
            if (isChecked) {
                // Only bookmarking is logged, with the medicine's hash as a parameter;
                // unbookmarking logs nothing.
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

        // Reused as the title for each row below.
        var title: String

        val brandFa = medicine.brandFa
        val brandEn = medicine.brandEn

        // A recreated view builds its rows again, so the rows of the previous view are dropped.
        medicineDetails.clear()

        // A brand row is added when at least one brand has non-blank text. Examples: brandFa "X"
        // and brandEn "Y" give "X\nY"; "X" and null give "X\n"; null and "Y" give "Y"; "  " and
        // "Y" give "  Y", because a blank brandFa is kept without the newline.
        if (!(brandFa.isNullOrBlank() && brandEn.isNullOrBlank())) {
            var brand = if (brandFa != null) {
                if (brandFa.isBlank()) {
                    brandFa
                } else {
                    brandFa + "\n"
                }
            } else ""

            if (!brandEn.isNullOrBlank()) {
                brand += brandEn
            }

            medicineDetails.add(
                MedicineDetail(getString(R.string.medicinedetail_brand), brand, R.drawable.img_medicinedetail_brand, null)
            )
        }

        // Each block from here adds one row only when its field is non-blank. The row order is
        // therefore fixed, and a medicine whose fields are all blank gives an empty list.
        val medicinalForms = medicine.medicinalForms
        if (!medicinalForms.isNullOrBlank()) {
            title = getString(R.string.medicinedetail_medicinal_forms)
            medicineDetails.add(MedicineDetail(title, medicinalForms, R.drawable.img_medicinedetail_medicinal_forms, null))
        }

        val medicineGroup = medicine.medicineGroup
        if (!medicineGroup.isNullOrBlank()) {
            title = getString(R.string.medicinedetail_medicine_group)
            medicineDetails.add(MedicineDetail(title, medicineGroup, R.drawable.img_medicinedetail_medicine_group, null))
        }

        val treatmentGroup = medicine.treatmentGroup
        if (!treatmentGroup.isNullOrBlank()) {
            title = getString(R.string.medicinedetail_treatment_group)
            medicineDetails.add(MedicineDetail(title, treatmentGroup, R.drawable.img_medicinedetail_treatment_group, null))
        }

        val indication = medicine.indication
        if (!indication.isNullOrBlank()) {
            title = getString(R.string.medicinedetail_indication)
            medicineDetails.add(MedicineDetail(title, indication, R.drawable.img_medicinedetail_indication, null))
        }

        val actionMechanism = medicine.actionMechanism
        if (!actionMechanism.isNullOrBlank()) {
            title = getString(R.string.medicinedetail_action_mechanism)
            medicineDetails.add(MedicineDetail(title, actionMechanism, R.drawable.img_medicinedetail_action_mechanism, null))
        }

        val interferences = medicine.interferences
        if (!interferences.isNullOrBlank()) {
            title = getString(R.string.medicinedetail_interferences)
            medicineDetails.add(MedicineDetail(title, interferences, R.drawable.img_medicinedetail_interferences, null))
        }

        val contraindications = medicine.contraindications
        if (!contraindications.isNullOrBlank()) {
            title = getString(R.string.medicinedetail_contraindications)
            medicineDetails.add(MedicineDetail(title, contraindications, R.drawable.img_medicinedetail_contraindications, null))
        }

        val popularSideEffects = medicine.popularSideEffects
        if (!popularSideEffects.isNullOrBlank()) {
            title = getString(R.string.medicinedetail_popular_side_effects)
            medicineDetails.add(MedicineDetail(title, popularSideEffects, R.drawable.img_medicinedetail_popular_side_effects, null))
        }

        val mainSideEffects = medicine.mainSideEffects
        if (!mainSideEffects.isNullOrBlank()) {
            title = getString(R.string.medicinedetail_main_side_effects)
            medicineDetails.add(MedicineDetail(title, mainSideEffects, R.drawable.img_medicinedetail_main_side_effects, null))
        }

        val breastfeedingConditions = medicine.breastfeedingConditions
        if (!breastfeedingConditions.isNullOrBlank()) {
            title = getString(R.string.medicinedetail_breastfeeding_conditions)
            medicineDetails.add(MedicineDetail(title, breastfeedingConditions, R.drawable.img_medicinedetail_breastfeeding_conditions, null))
        }

        val pregnancyConditions = medicine.pregnancyConditions
        if (!pregnancyConditions.isNullOrBlank()) {
            title = getString(R.string.medicinedetail_pregnancy_conditions)
            medicineDetails.add(MedicineDetail(title, pregnancyConditions, R.drawable.img_medicinedetail_pregnancy_conditions, null))
        }

        val storageConditions = medicine.storageConditions
        if (!storageConditions.isNullOrBlank()) {
            title = getString(R.string.medicinedetail_storage_conditions)
            medicineDetails.add(MedicineDetail(title, storageConditions, R.drawable.img_medicinedetail_storage_conditions, null))
        }

        val notes = medicine.notes
        if (!notes.isNullOrBlank()) {
            title = getString(R.string.medicinedetail_notes)
            medicineDetails.add(MedicineDetail(title, notes, R.drawable.img_medicinedetail_notes, null))
        }

        // The adapter is given the list that was just cleared and refilled above.
        mAdapter = MedicineDetailAdapter(medicineDetails)
        val mLayoutManager = LinearLayoutManager(context)
        val spacingDecoration = SpacingDecoration(10)
        mRecyclerView.layoutManager = mLayoutManager
        // Each onCreateView inflates a new RecyclerView, so the decoration is added once per view
        // instance. The 10 is passed through unchanged.
        mRecyclerView.addItemDecoration(spacingDecoration)
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        mRecyclerView.adapter = mAdapter

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closes any keyboard still open from the previous screen. When nothing in the activity
        // has focus, a new, unattached View supplies the window token instead.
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
     * The rows shown in the list. It belongs to the fragment instance, not the view, so it lives
     * across view recreation and is cleared at the start of each build. As a property initializer
     * it runs at construction, before onCreateView uses it.
     */
    private var medicineDetails: ArrayList<MedicineDetail> = ArrayList()
}
