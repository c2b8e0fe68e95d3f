/*
 * Builds seven different screens from one callable object: the integer kind fixed at construction
 * picks which screen invoke produces, and the four untyped constructor values are cast to whatever
 * that screen needs. Kinds 0 to 3 inflate an XML layout and look up every required child view.
 * They then wrap those views in a binding object, fill and colour them from the host activity, and
 * return the binding; a missing view ends in a NullPointerException that names it. Kind 4, kind 5
 * and every other value build Compose content and run it with the scope, Composer and integer the
 * caller passes, returning Unit. No field is changed by invoke, so each call inflates or composes
 * afresh and nothing carries over between calls.
 */
package app.order.ui

import it.nbf.galvebex.R
import androidx.compose.runtime.internal.ComposableLambda
import android.os.Parcel
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.api.PlayViewModel
import app.booking.item.PremioData
import app.booking.item.ProductData
import app.booking.item.ResultMessageData
import app.booking.item.GameResultData
import app.compose.sheet.ChainedAction
import app.compose.state.MutableStateAction
import app.game.GameItem
import app.flow2.Logger
import app.flow2.simpleClassName
import app.order.model.OrderSection
import app.order.model.OptionGroup
import app.premi.ActivityClickListener
import app.premi.ClickHandler
import app.premi.PremioParam
import app.premi.ReceiptClickListener
import app.ui.bindings.FrameLayoutBinding
import app.ui.bindings.ConstraintBinding
import app.ui.bindings.LinearRootBinding
import app.ui.bindings.ImageRootBinding
import app.ui.bindings.RootViewBinding
import app.ui.components.PrimaryButton
import app.ui.header.setBackAction
import app.ui.header.setCloseAction
import app.forms.ColorPalette
import app.ui2.textColor
import app.ui.model.SheetInfo
import app.ui.sheet.SheetInfoBox
import app.scan.ScanUtils.getCode as getUserCode
import app.scan.ScanUtils.setButtonColor
import app.scan.ScanUtils.setTextOrHide
import it.nbf.galvebex.view.game.GameResultActivity
import it.nbf.galvebex.view.order.OrderListActivity
import it.nbf.galvebex.view.premi.PremioEsitoActivity
import it.nbf.galvebex.view.premi.PremioNotaActivity
import it.nbf.galvebex.view.premi.PremioRiepilogoActivity
import java.text.NumberFormat
import java.util.Locale

/**
 * The meaning of host, state, data and callback depends on kind. Kind 0 expects an
 * OrderListActivity, a ProductData, the back lambda and a function receiving the finished
 * OrderSection. Kind 4 expects two Strings (host and data), a PlayViewModel and a
 * MutableState<Boolean>. A value of the wrong type fails only when invoke reaches its cast, as a
 * ClassCastException. The suppression covers the casts to function types and to
 * MutableState<Boolean>, whose type arguments cannot be checked at run time.
 */
@Suppress("UNCHECKED_CAST")
class ScreenRenderer(
    val host: Any?,
    val state: Any?,
    val data: Any?,
    val callback: Any?,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * p1, p2 and p3 also change meaning with kind. For 0 to 3 they are a LayoutInflater, the
     * parent ViewGroup and whether to attach, the same triple a view-binding inflate takes, and
     * the result is the binding. For the other kinds they are a scope receiver, the Composer and
     * an integer, and the result is Unit. Any kind outside 0 to 5, negative values included, falls
     * to the last branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            // 0) OrderListActivity: variant list screen
            0 -> {
                val inflater = p1 as LayoutInflater
                val group = p2 as ViewGroup
                val attachToParent = p3 as Boolean
                // Inflating with attachToParent false returns the layout's own root instead of the
                // parent, which the later cast to LinearLayout and the child lookups rely on; when
                // p3 is true the root is added to the parent by hand just below.
                val view = inflater.inflate(R.layout.layout_order_variant_list, group, false)
                if (attachToParent) {
                    group.addView(view)
                }
                // Each lookup below first stores its ID in missingId, so when the chain stops at a
                // null the throw at the end names the first view that was not found; a layout
                // lacking variant_list_confirm, for example, ends with a message ending in
                // id/variant_list_confirm.
                val headerView = ViewBindings.findChildViewById<View>(view, R.id.imageviewAppBar)
                var missingId: Int
                if (headerView != null) {
                    val header = FrameLayoutBinding.bind(headerView)
                    missingId = R.id.variant_list_container
                    // The container is only checked for presence; the found view is not kept, and
                    // ConstraintBinding receives the root layout in two argument positions
                    // instead.
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.variant_list_container) != null) {
                        missingId = R.id.variant_list_confirm
                        val button = ViewBindings.findChildViewById<Button>(view, R.id.variant_list_confirm)
                        if (button != null) {
                            // The root must itself be a LinearLayout; any other root type throws
                            // ClassCastException here, not the missing-view exception.
                            val layout = view as LinearLayout
                            missingId = R.id.variant_list_recycler
                            val recycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.variant_list_recycler)
                            if (recycler != null) {
                                val binding = ConstraintBinding(layout, header, button, layout, recycler, 1)
                                // A fresh adapter and an empty OrderSection draft are made on
                                // every invoke and linked before the loop, so each copied group
                                // lands in adapter.order; the draft takes only the section's code
                                // and its variants, nothing else from the ProductData.
                                val adapter = OrderItemAdapter()
                                val activity = host as OrderListActivity
                                adapter.activity = activity
                                val orderDraft = OrderSection()
                                adapter.order = orderDraft
                                val section = state as ProductData
                                orderDraft.code = section.code
                                for (variant in section.variants) {
                                    val order = adapter.order
                                    // Copy the variant through a Parcel so the draft gets its own instance
                                    val parcel = Parcel.obtain()
                                    variant.writeToParcel(parcel, 0)
                                    // Writing leaves the read position at the end of the written
                                    // data; rewinding to 0 lets createFromParcel read the variant
                                    // back from the start instead of from the end.
                                    parcel.setDataPosition(0)
                                    val copy = OptionGroup.CREATOR.createFromParcel(parcel)
                                    // The copy is fully built before the Parcel goes back to the
                                    // pool, so recycling does not affect it; the Parcel must not
                                    // be touched after this call.
                                    parcel.recycle()
                                    order.groups.add(copy)
                                }
                                // Rows are flattened only after the loop has added every group, so
                                // the list shows all variants; with no variants the draft stays
                                // empty and so does the row list.
                                adapter.rows = OrderItemAdapter.flattenRows(adapter.order)
                                adapter.clickListener = ClickListener(adapter, binding, activity, 0)
                                // data is the back action and callback receives the finished
                                // OrderSection; the confirm listener gets both plus the adapter,
                                // whose order field holds the draft, and the same back action is
                                // also wired to the header.
                                val onBack = data as () -> Unit
                                val confirmListener = ClickListener(callback as (OrderSection) -> Unit, adapter, onBack)
                                (binding.confirmButton as Button).setOnClickListener(confirmListener)
                                val headerBinding = binding.header as FrameLayoutBinding
                                val title = section.rowFormat1.text
                                activity.applyTitleBar(headerBinding, title)
                                setBackAction(headerBinding, onBack)
                                val palette = activity.palette()
                                (binding.container as LinearLayout).setBackgroundColor(palette.backgroundColor)
                                (binding.list as RecyclerView).layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity)
                                (binding.list as RecyclerView).adapter = adapter
                                adapter.notifyDataSetChanged()
                                // Called last, after the adapter is attached and notified, so it
                                // works from the draft as first displayed.
                                OrderListActivity.updateOrderButton(adapter, binding, activity)
                                return binding
                            }
                        }
                    }
                } else {
                    missingId = R.id.imageviewAppBar
                }
                // getResourceName turns the numeric ID into a package:type/entry string for the
                // message; reaching this line always means one required lookup above returned
                // null.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            // 1) PremioEsitoActivity
            1 -> {
                val inflater = p1 as LayoutInflater
                val group = p2 as ViewGroup
                val attachToParent = p3 as Boolean
                // data is cast before inflating, so a wrong type fails before any view is created
                // or attached to the parent.
                val premioData = data as ResultMessageData
                val view = inflater.inflate(R.layout.layout_premio_esito, group, false)
                if (attachToParent) {
                    group.addView(view)
                }
                // Same missing-view scheme as kind 0, except that from the description view onward
                // the ID is assigned in the else branches as the nested ifs unwind; the outcome is
                // the same, naming the first absent view.
                val headerView = ViewBindings.findChildViewById<View>(view, R.id.imageviewAppBar)
                var missingId: Int
                if (headerView != null) {
                    val header = FrameLayoutBinding.bind(headerView)
                    missingId = R.id.premio_esito_button
                    val button = ViewBindings.findChildViewById<Button>(view, R.id.premio_esito_button)
                    if (button != null) {
                        val layout = view as LinearLayout
                        missingId = R.id.premio_esito_title
                        val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.premio_esito_title)
                        if (titleText != null) {
                            missingId = R.id.premio_esito_product
                            val productName = ViewBindings.findChildViewById<TextView>(view, R.id.premio_esito_product)
                            if (productName != null) {
                                missingId = R.id.premio_esito_label
                                val labelText = ViewBindings.findChildViewById<TextView>(view, R.id.premio_esito_label)
                                if (labelText != null) {
                                    val descriptionText = ViewBindings.findChildViewById<TextView>(view, R.id.premio_esito_description)
                                    if (descriptionText != null) {
                                        val detailsText = ViewBindings.findChildViewById<TextView>(view, R.id.premio_esito_details)
                                        if (detailsText != null) {
                                            val valueText = ViewBindings.findChildViewById<TextView>(view, R.id.premio_esito_value)
                                            if (valueText != null) {
                                                val optionText = ViewBindings.findChildViewById<TextView>(view, R.id.premio_esito_option)
                                                if (optionText != null) {
                                                    val balanceText = ViewBindings.findChildViewById<TextView>(view, R.id.premio_esito_balance)
                                                    if (balanceText != null) {
                                                        val binding = LinearRootBinding(
                                                            layout, header, button, layout, titleText, productName,
                                                            labelText, descriptionText, detailsText, valueText,
                                                            optionText, balanceText,
                                                        )
                                                        val premio = state as PremioParam
                                                        val activity = host as PremioEsitoActivity
                                                        val title = activity.resources.getString(R.string.ui_esito)
                                                        activity.applyTitleBar(header, title)
                                                        // This header gets the activity's close action,
                                                        // whereas kinds 0, 2 and 3 wire a back action.
                                                        setCloseAction(header, activity.closeAction)
                                                        layout.setBackgroundColor(activity.palette().backgroundColor)
                                                        // Every text view takes the palette's text colour
                                                        // and the button its button colour before any text
                                                        // is set, so the styling stays in place even if
                                                        // filling the texts fails below.
                                                        labelText.setTextColor(activity.palette().textColor)
                                                        titleText.setTextColor(activity.palette().textColor)
                                                        descriptionText.setTextColor(activity.palette().textColor)
                                                        productName.setTextColor(activity.palette().textColor)
                                                        optionText.setTextColor(activity.palette().textColor)
                                                        valueText.setTextColor(activity.palette().textColor)
                                                        detailsText.setTextColor(activity.palette().textColor)
                                                        balanceText.setTextColor(activity.palette().textColor)
                                                        setButtonColor(button, activity.palette().buttonColor)
                                                        // The listener is attached outside the try block, so
                                                        // the button still works when the text setup below
                                                        // throws.
                                                        button.setOnClickListener(ClickHandler(premio, 0, activity))
                                                        // callback may be null here; then the product name
                                                        // is empty and the option line is cleared, because
                                                        // every read of product goes through a safe call.
                                                        val product = callback as PremioData?
                                                        try {
                                                            titleText.text = activity.resources.getString(R.string.premio_esito_heading)
                                                            // Newlines become <br/> before parsing because HTML
                                                            // parsing treats a raw newline as ordinary
                                                            // whitespace; "Line1\nLine2" thus shows on two lines
                                                            // instead of as "Line1 Line2".
                                                            setTextOrHide(
                                                                descriptionText,
                                                                Html.fromHtml(
                                                                    premioData.desc.replace("\n", "<br/>"),
                                                                    Html.FROM_HTML_MODE_COMPACT,
                                                                ),
                                                            )
                                                            productName.text = product?.name ?: ""
                                                            // The option line appears only when option has
                                                            // non-blank text, and the detail is added only when
                                                            // optionDetail is non-blank too; format_option
                                                            // receives the option after one leading space with
                                                            // the formatted detail right after it, so option "L"
                                                            // with a blank detail gives the argument " L".
                                                            if (!product?.option.isNullOrBlank()) {
                                                                val detail = if (!product?.optionDetail.isNullOrBlank()) {
                                                                    activity.getString(R.string.format_option_detail, product?.optionDetail)
                                                                } else {
                                                                    ""
                                                                }
                                                                optionText.text = activity.getString(
                                                                    R.string.format_option,
                                                                    " ${product?.option ?: ""}$detail",
                                                                )
                                                            } else {
                                                                optionText.text = ""
                                                            }
                                                            // noValue leaves the value line empty; otherwise it
                                                            // is the value text and the unit joined by one
                                                            // space, so "500" and "pt" give "500 pt".
                                                            if (premio.noValue) {
                                                                valueText.text = ""
                                                            } else {
                                                                valueText.text = "${premio.valueText(activity)} ${premio.valueUnit}"
                                                            }
                                                            setTextOrHide(detailsText, premioData.details)
                                                            // The user counts as owner when the code returned by
                                                            // getUserCode equals premio.ownerCode; both branches
                                                            // read the same stored balance, falling back to "0"
                                                            // when the key is missing.
                                                            val isOwner = getUserCode(activity) == premio.ownerCode
                                                            val prefs = activity.prefs
                                                            if (!isOwner) {
                                                                val label = activity.resources.getString(R.string.label_balance)
                                                                // The balance is parsed with toInt and grouped with
                                                                // Italian separators, so "12345" shows as 12.345;
                                                                // text such as "12.5" or a number beyond Int range
                                                                // throws NumberFormatException, which the catch
                                                                // below logs. trimIndent strips the shared
                                                                // indentation, leaving two lines: the balance and
                                                                // the user code.
                                                                val balance = prefs.getString("pref_clientesaldor00", "0")!!
                                                                balanceText.text = """
                                $label: ${NumberFormat.getNumberInstance(Locale.ITALY).format(balance.toInt())}
                                ${activity.resources.getString(R.string.label_user_code)}: ${getUserCode(activity)}
                                """.trimIndent()
                                                            } else {
                                                                // The owner sees a single line under a different
                                                                // label, without the user code line.
                                                                val label = activity.getString(R.string.label_balance_owner)
                                                                val balance = prefs.getString("pref_clientesaldor00", "0")!!
                                                                balanceText.text = label + ": " +
                                                                    NumberFormat.getNumberInstance(Locale.ITALY)
                                                                        .format(balance.toInt())
                                                            }
                                                        } catch (e: Exception) {
                                                            // Any exception while filling the texts is only
                                                            // logged under the binding's class name; the binding
                                                            // is still returned, with whatever texts were set
                                                            // before the failure.
                                                            Logger.logException(binding.simpleClassName(), e)
                                                        }
                                                        return binding
                                                    }
                                                    missingId = R.id.premio_esito_balance
                                                } else {
                                                    missingId = R.id.premio_esito_option
                                                }
                                            } else {
                                                missingId = R.id.premio_esito_value
                                            }
                                        } else {
                                            missingId = R.id.premio_esito_details
                                        }
                                    } else {
                                        missingId = R.id.premio_esito_description
                                    }
                                }
                            }
                        }
                    }
                } else {
                    missingId = R.id.imageviewAppBar
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            // 2) PremioNotaActivity
            2 -> {
                val inflater = p1 as LayoutInflater
                val group = p2 as ViewGroup
                val attachToParent = p3 as Boolean
                val view = inflater.inflate(R.layout.layout_premio_nota, group, false)
                if (attachToParent) {
                    group.addView(view)
                }
                val headerView = ViewBindings.findChildViewById<View>(view, R.id.imageviewAppBar)
                var missingId: Int
                if (headerView != null) {
                    val header = FrameLayoutBinding.bind(headerView)
                    // As in kind 0, each ID is stored before its lookup so the final exception
                    // names the first missing view.
                    missingId = R.id.premio_nota_button
                    val button = ViewBindings.findChildViewById<Button>(view, R.id.premio_nota_button)
                    if (button != null) {
                        val layout = view as LinearLayout
                        missingId = R.id.premio_nota_product
                        val productName = ViewBindings.findChildViewById<TextView>(view, R.id.premio_nota_product)
                        if (productName != null) {
                            missingId = R.id.premio_nota_secondary
                            val secondaryText = ViewBindings.findChildViewById<TextView>(view, R.id.premio_nota_secondary)
                            if (secondaryText != null) {
                                missingId = R.id.premio_nota_caption
                                // The caption only has to exist; it is neither passed to the
                                // binding nor changed here.
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.premio_nota_caption) != null) {
                                    missingId = R.id.premio_nota_input
                                    val noteInput = ViewBindings.findChildViewById<EditText>(view, R.id.premio_nota_input)
                                    if (noteInput != null) {
                                        missingId = R.id.premio_nota_option
                                        val optionText = ViewBindings.findChildViewById<TextView>(view, R.id.premio_nota_option)
                                        if (optionText != null) {
                                            val binding = ImageRootBinding(
                                                layout, header, button, layout, productName, secondaryText,
                                                noteInput, optionText,
                                            )
                                            val activity = host as PremioNotaActivity
                                            // In this kind state is the title string shown in the
                                            // header.
                                            activity.applyTitleBar(header, state as String)
                                            setBackAction(header, activity.backAction)
                                            layout.setBackgroundColor(activity.palette().backgroundColor)
                                            productName.setTextColor(activity.palette().textColor)
                                            optionText.setTextColor(activity.palette().textColor)
                                            setButtonColor(button, activity.palette().buttonColor)
                                            val product = data as PremioData
                                            // Unlike kind 1, product cannot be null here, and an
                                            // option of spaces only clears the line just as an
                                            // empty one does, because the test is isBlank.
                                            setTextOrHide(productName, product.name)
                                            val option = product.option
                                            if (option.isBlank()) {
                                                optionText.text = ""
                                            } else {
                                                val optionDetail = product.optionDetail
                                                val detail = if (optionDetail.isBlank()) {
                                                    ""
                                                } else {
                                                    activity.resources.getString(R.string.format_option_detail, optionDetail)
                                                }
                                                optionText.text = activity.resources
                                                    .getString(R.string.format_option, " $option$detail")
                                            }
                                            val premio = callback as PremioParam
                                            val placeholder = premio.notePlaceholder
                                            // Only an exactly empty placeholder falls back to the
                                            // note_hint resource; a placeholder made of spaces is
                                            // used as given and shows as a hint that looks empty.
                                            noteInput.hint = if (placeholder == "") {
                                                activity.resources.getString(R.string.note_hint)
                                            } else {
                                                placeholder
                                            }
                                            // The listener receives the binding, which holds
                                            // noteInput, together with the premio and the
                                            // activity.
                                            button.setOnClickListener(ClickListener(binding, premio, activity, 2))
                                            return binding
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    missingId = R.id.imageviewAppBar
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            // 3) PremioRiepilogoActivity
            3 -> {
                val inflater = p1 as LayoutInflater
                val group = p2 as ViewGroup
                val attachToParent = p3 as Boolean
                val view = inflater.inflate(R.layout.layout_premio_riepilogo, group, false)
                if (attachToParent) {
                    group.addView(view)
                }
                val headerView = ViewBindings.findChildViewById<View>(view, R.id.imageviewAppBar)
                var missingId: Int
                if (headerView != null) {
                    val header = FrameLayoutBinding.bind(headerView)
                    // Both buttons and the info label are looked up before the root is cast; from
                    // the label view onward the missing IDs are assigned in the else branches as
                    // the ifs unwind.
                    missingId = R.id.premio_riepilogo_back
                    val backButton = ViewBindings.findChildViewById<Button>(view, R.id.premio_riepilogo_back)
                    if (backButton != null) {
                        missingId = R.id.premio_riepilogo_confirm
                        val confirmButton = ViewBindings.findChildViewById<Button>(view, R.id.premio_riepilogo_confirm)
                        if (confirmButton != null) {
                            missingId = R.id.premio_riepilogo_info_label
                            val infoLabel = ViewBindings.findChildViewById<TextView>(view, R.id.premio_riepilogo_info_label)
                            if (infoLabel != null) {
                                val layout = view as LinearLayout
                                val labelText = ViewBindings.findChildViewById<TextView>(view, R.id.premio_riepilogo_label)
                                if (labelText != null) {
                                    val productName = ViewBindings.findChildViewById<TextView>(view, R.id.premio_riepilogo_product)
                                    if (productName != null) {
                                        val infoValue = ViewBindings.findChildViewById<TextView>(view, R.id.premio_riepilogo_info_value)
                                        if (infoValue != null) {
                                            val extraText = ViewBindings.findChildViewById<TextView>(view, R.id.premio_riepilogo_extra)
                                            if (extraText != null) {
                                                val valueText = ViewBindings.findChildViewById<TextView>(view, R.id.premio_riepilogo_value)
                                                if (valueText != null) {
                                                    val optionText = ViewBindings.findChildViewById<TextView>(view, R.id.premio_riepilogo_option)
                                                    if (optionText != null) {
                                                        val binding = RootViewBinding(
                                                            layout, header, backButton, confirmButton, infoLabel,
                                                            layout, labelText, productName, infoValue, extraText,
                                                            valueText, optionText,
                                                        )
                                                        val title = state as String
                                                        val activity = host as PremioRiepilogoActivity
                                                        activity.applyTitleBar(header, title)
                                                        setBackAction(header, activity.backAction)
                                                        layout.setBackgroundColor(activity.palette().backgroundColor)
                                                        productName.setTextColor(activity.palette().textColor)
                                                        optionText.setTextColor(activity.palette().textColor)
                                                        valueText.setTextColor(activity.palette().textColor)
                                                        labelText.setTextColor(activity.palette().textColor)
                                                        infoLabel.setTextColor(activity.palette().textColor)
                                                        infoValue.setTextColor(activity.palette().textColor)
                                                        extraText.setTextColor(activity.palette().textColor)
                                                        setButtonColor(confirmButton, activity.palette().buttonColor)
                                                        setButtonColor(backButton, activity.palette().buttonColor)
                                                        val product = data as PremioData
                                                        setTextOrHide(productName, product.name)
                                                        val option = product.option
                                                        // Only an exactly empty option clears the line here;
                                                        // an option of spaces still goes through
                                                        // format_option, unlike kinds 1 and 2, which test
                                                        // for blank text.
                                                        if (option == "") {
                                                            optionText.text = ""
                                                        } else {
                                                            val optionDetail = product.optionDetail
                                                            val detail = if (optionDetail.isBlank()) {
                                                                ""
                                                            } else {
                                                                activity.resources.getString(R.string.format_option_detail, optionDetail)
                                                            }
                                                            optionText.text = activity.resources
                                                                .getString(R.string.format_option, " $option$detail")
                                                        }
                                                        val premio = callback as PremioParam
                                                        // Same value rule as kind 1: empty when noValue is
                                                        // set, otherwise value text, one space, unit.
                                                        if (premio.noValue) {
                                                            valueText.text = ""
                                                        } else {
                                                            valueText.text = "${premio.valueText(activity)} ${premio.valueUnit}"
                                                        }
                                                        // Custom info shows premio's own label and value
                                                        // pair; otherwise the row shows the email label with
                                                        // a colon and the code from its tenth character on.
                                                        // substring(9) needs at least nine characters, and
                                                        // this kind has no catch, so a shorter code throws
                                                        // straight out of invoke.
                                                        if (premio.hasInfo()) {
                                                            if (premio.hasCustomInfo()) {
                                                                infoLabel.text = premio.infoLabel
                                                                infoValue.text = premio.infoValue
                                                            } else {
                                                                infoLabel.text = activity.getString(R.string.label_email) + ":"
                                                                // The code carries a 9-character prefix that is not shown
                                                                infoValue.text = premio.infoCode.substring(9)
                                                            }
                                                        } else {
                                                            // GONE removes both views from the layout instead of
                                                            // leaving blank space, so nothing of the info row
                                                            // remains on screen.
                                                            infoLabel.visibility = View.GONE
                                                            infoValue.visibility = View.GONE
                                                        }
                                                        // The back button gets its own listener, while the
                                                        // confirm listener receives the product, the premio,
                                                        // the activity and the whole binding.
                                                        backButton.setOnClickListener(ActivityClickListener(activity, 0))
                                                        confirmButton.setOnClickListener(
                                                            ReceiptClickListener(product, premio, activity, binding),
                                                        )
                                                        return binding
                                                    }
                                                    missingId = R.id.premio_riepilogo_option
                                                } else {
                                                    missingId = R.id.premio_riepilogo_value
                                                }
                                            } else {
                                                missingId = R.id.premio_riepilogo_extra
                                            }
                                        } else {
                                            missingId = R.id.premio_riepilogo_info_value
                                        }
                                    } else {
                                        missingId = R.id.premio_riepilogo_product
                                    }
                                } else {
                                    missingId = R.id.premio_riepilogo_label
                                }
                            }
                        }
                    }
                } else {
                    missingId = R.id.imageviewAppBar
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            // 4) Booking buttons shown inside an AnimatedVisibility
            4 -> {
                // The content is only a lambda until it is run below, so the casts inside it
                // happen during composition and are repeated on each recomposition.
                val content: @Composable AnimatedVisibilityScope.() -> Unit = {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(10.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        // Blank labels fall back to resources: a blank host gives the cancel text
                        // on the first button, and a blank data gives the confirm text on the
                        // second.
                        val primaryLabel = host as String
                        val viewModel = state as PlayViewModel
                        PrimaryButton(
                            text = if (primaryLabel.isBlank()) stringResource(R.string.label_cancel) else primaryLabel,
                            icon = R.drawable.ic_new_request,
                            onClick = viewModel::startNewBookingRequest,
                        )
                        val secondaryLabel = data as String
                        // remember with no keys creates the action once for this place in the
                        // composition and reuses it on recomposition, so a different MutableState
                        // passed later in callback would not reach the button.
                        PrimaryButton(
                            text = if (secondaryLabel.isBlank()) stringResource(R.string.label_confirm) else secondaryLabel,
                            icon = R.drawable.ic_check,
                            onClick = remember { MutableStateAction(callback as MutableState<Boolean>, 9) },
                        )
                    }
                }
                // Run the composable content with the composer handed in by the caller
                val render = content as ComposableLambda
                // p1 must be the AnimatedVisibilityScope and p2 the Composer; p3 may be any Number
                // and is narrowed with toInt before being passed on.
                render(p1 as AnimatedVisibilityScope, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }

            // 5) Bottom sheet content with cancel and confirm buttons
            5 -> {
                val content: @Composable ColumnScope.() -> Unit = {
                    Column(modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 20.dp)) {
                        // host is the palette used by both texts and by the info box, and state is
                        // the SheetInfo shown between the text and the buttons.
                        val colors = host as ColorPalette
                        Text(
                            text = stringResource(R.string.sheet_title),
                            modifier = Modifier.fillMaxWidth().padding(bottom = 18.dp),
                            color = colors.textColor,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        )
                        Text(
                            text = stringResource(R.string.sheet_text),
                            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                            color = colors.textColor,
                        )
                        SheetInfoBox(state as SheetInfo, Modifier.padding(vertical = 8.dp), colors)
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                        ) {
                            // data is the cancel action, used unchanged by the left button.
                            val onCancel = data as () -> Unit
                            PrimaryButton(
                                text = stringResource(R.string.label_cancel),
                                fontSize = 16.sp,
                                onClick = onCancel,
                            )
                            val onConfirm = callback as () -> Unit
                            // The confirm action is remembered with both lambdas as keys, so if
                            // either one changes on recomposition a new ChainedAction is built
                            // from the new pair; otherwise the same instance is kept.
                            PrimaryButton(
                                text = stringResource(R.string.sheet_confirm),
                                fontSize = 16.sp,
                                onClick = remember(onCancel, onConfirm) { ChainedAction(onCancel, 22, onConfirm) },
                            )
                        }
                    }
                }
                // Run the composable content with the composer handed in by the caller
                val render = content as ComposableLambda
                // Same pass-through as kind 4, with a ColumnScope receiver instead of an
                // AnimatedVisibilityScope.
                render(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }

            // 6) GameResult note and close button shown inside an AnimatedVisibility
            else -> {
                // Reached for kind 6 and for every other value not matched by the branches above.
                val content: @Composable AnimatedVisibilityScope.() -> Unit = {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // The note is shown only when the outcome (esito) is exactly "OK", case included, and
                        // the note is not blank. The close button is always shown.
                        val isOk = (host as GameResultData).esito == "OK"
                        // state supplies both the note text and the label of the close button, and
                        // data is the palette that colours the note.
                        val item = state as GameItem
                        if (isOk && item.note.isNotBlank()) {
                            Text(
                                text = item.note,
                                modifier = Modifier.fillMaxWidth().padding(20.dp),
                                color = (data as ColorPalette).textColor,
                                textAlign = TextAlign.Center,
                            )
                        }
                        // Pressing the button finishes the GameResultActivity passed in callback,
                        // through a bound reference to its finish method.
                        val activity = callback as GameResultActivity
                        PrimaryButton(
                            text = item.buttonText,
                            modifier = Modifier.padding(20.dp).align(Alignment.End),
                            icon = R.drawable.ic_close_screen,
                            onClick = activity::finish,
                        )
                    }
                }
                // Run the composable content with the composer handed in by the caller
                val render = content as ComposableLambda
                // p3 is again read as any Number and narrowed with toInt before the composable
                // content runs.
                render(p1 as AnimatedVisibilityScope, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }
        }
    }
}
