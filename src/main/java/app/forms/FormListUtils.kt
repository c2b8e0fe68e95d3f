/*
 * Helpers for form screens built from FormElementData lists. They join the codes or values of
 * input elements into one pipe-separated string, set a value on elements by code, look up a
 * ScreenType by code, and validate elements into localized error lines. buildErrorMessage walks
 * the list once and adds a line for each failed rule, so one element can add several. It then adds
 * one more line if every element with a code in FormElementData.ancaratCodes was left blank.
 */
package app.forms

import app.booking.item.FormElementData
import app.flow2.FieldValidators
import app.flow2.Logger
import app.flow2.getAppString
import app.flow2.parseFloatOrDefault
import it.nbf.galvebex.R
import java.text.SimpleDateFormat
import java.util.Locale

object FormListUtils {

    /**
     * Giriş elemanlarının kodlarını | ile birleştirir.
     */
    fun joinSelectedKeys(items: List<FormElementData>): String =
        joinSelected(items) { it.code }

    /**
     * Giriş elemanlarının değerlerini | ile birleştirir.
     */
    fun joinSelectedValues(items: List<FormElementData>): String =
        joinSelected(items) {
            // One code is always sent as FormElementData.defaultText instead of what was entered.
            // Every other input sends its own value.
            when (it.code) {
                "TBCARDPDV#IDPDV" -> FormElementData.defaultText

                else -> it.value
            }
        }

    /**
     * Verilen koda sahip elemanların değerini ayarlar.
     */
    fun setValueForKey(item: ArrayList<FormElementData>, key: String?, value: String) {
        // Every element whose code equals key is set, not just the first. With no match, the list
        // is left as it is.
        for (item in item) {
            when (item.code) {
                key -> item.value = value
            }
        }
    }

    /**
     * Yalnızca giriş elemanları için seçilen metni | ile birleştirir.
     */
    private inline fun joinSelected(
        items: List<FormElementData>,
        map: (FormElementData) -> String?,
    ): String =
        buildString {
            // Non-input elements are skipped entirely, so they add neither text nor a separator.
            items.forEach { item ->
                if (item.isInput) {
                    // Each value is followed by a pipe, and the final one is removed afterwards:
                    // values A and B give A|B|, then A|B. An empty list, or one with no inputs,
                    // gives an empty string.
                    append("${map(item)}|")
                }
            }
        }.removeSuffix("|") // Sondaki | karakterini çıkarır

    /**
     * Form elemanlarını doğrular ve hata mesajlarını birleştirip döndürür.
     */
    fun buildErrorMessage(items: List<FormElementData>): String {
        // Maps each element title to whether it was filled, for elements with an ancarat code. The
        // linked map keeps list order for the final message, and two elements with the same title
        // share one entry.
        val ancaratCodeLinkedMap = linkedMapOf<String, Boolean>()
        var errorMessage = ""

        try {
            items.forEach { item ->
                val isInput = item.isInput
                val elementTitle = item.name

                // A blank required input gets only this line and goes no further, so it is not
                // entered in the ancarat map either.
                if (isInput && item.isRequired && item.value.isBlank()) {
                    // Hata mesajını ekle
                    errorMessage += getAppString(R.string.error_RequiredElement, elementTitle) + "\n"

                } else {
                    // ANCARATCODES içeren elemanlar için linkedHashMap içinde kullanılması.
                    if (FormElementData.ancaratCodes.contains(item.code)) {
                        ancaratCodeLinkedMap.put(
                            elementTitle,
                            item.value.isBlank().not()
                        )
                    }

                    // Boş değerler için başka kontrol yapılmaz
                    if (item.value.isBlank()) return@forEach

                    // Type-specific checks run only on non-blank values. A view type not listed
                    // here gets only the length checks below.
                    when (item.viewType) {
                        501 -> {
                            // Lenient parsing is turned off so that impossible dates such as
                            // 31/02/2024 throw instead of rolling over into March.
                            val format = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                            format.isLenient = false // Güçlü bir şekilde doğrulama sağlar

                            try {
                                // The length test makes the parse cover the whole value: 1/2/2024
                                // has eight characters and fails here, while 01/02/2024 parses.
                                // The parsed date is not used; only whether parsing throws
                                // matters.
                                if (item.value.trim().length == 10) {
                                    format.parse(item.value.trim())
                                } else {
                                    errorMessage += getAppString(
                                        R.string.error_DateFormat,
                                        elementTitle
                                    ) + "\n"

                                }
                            } catch (e: Exception) {
                                Logger.logError(
                                    "FormList",
                                    "error parsing element value",
                                    e
                                )
                                errorMessage += getAppString(
                                    R.string.error_DateFormat,
                                    elementTitle
                                ) + "\n"
                            }
                        }

                        // The format, minimum and maximum checks are independent, so one value can
                        // add more than one of these lines.
                        505 -> {
                            val minValue = item.minValue
                            val maxValue = item.maxValue

                            if (!FieldValidators.number.isValid(item.value)) {
                                errorMessage += getAppString(
                                    R.string.error_NumberFormat,
                                    elementTitle
                                ) + "\n"
                            }

                            if ((item.value.parseFloatOrDefault() >= minValue).not()) {
                                errorMessage += getAppString(
                                    R.string.error_MinNumberFormat,
                                    elementTitle,
                                    minValue
                                ) + "\n"
                            }

                            if (FormElementData.fitsMaxValue(item).not()) {
                                errorMessage += getAppString(
                                    R.string.error_MaxNumberFormat,
                                    elementTitle,
                                    maxValue
                                ) + "\n"
                            }
                        }

                        // Same checks as the branch above, except that the format is tested with
                        // FieldValidators.numericInput.
                        511 -> {
                            if (!FieldValidators.numericInput.isValid(item.value)) {
                                errorMessage += getAppString(
                                    R.string.error_NumberFormat,
                                    elementTitle
                                ) + "\n"
                            }
                            val minValue = item.minValue
                            val maxValue = item.maxValue

                            if ((item.value.parseFloatOrDefault() >= minValue).not()) {
                                errorMessage += getAppString(
                                    R.string.error_MinNumberFormat,
                                    elementTitle,
                                    minValue
                                ) + "\n"
                            }

                            if (FormElementData.fitsMaxValue(item).not()) {
                                errorMessage += getAppString(
                                    R.string.error_MaxNumberFormat,
                                    elementTitle,
                                    maxValue
                                ) + "\n"
                            }
                        }

                        // Surrounding spaces are trimmed before the validator sees the value.
                        503 -> {
                            if (FieldValidators.tcNumber.isValid(item.value.trim()).not()) {
                                errorMessage += getAppString(
                                    R.string.error_NotValidTc,
                                    elementTitle
                                ) + "\n"
                            }
                        }

                        504 -> {
                            if (FieldValidators.phoneNumber.isValid(item.value.trim()).not()) {
                                errorMessage += getAppString(
                                    R.string.error_NotValidPhoneNumber,
                                    elementTitle
                                ) + "\n"
                            }
                        }
                    }

                    // These length checks apply to every non-blank element, whatever its type. The
                    // minimum uses the trimmed length, while isLengthValid receives the untrimmed
                    // value.
                    val length = item.value.trim().length
                    val minLength = item.minLength
                    if (length < minLength) {
                        errorMessage += getAppString(
                            R.string.error_LengthFormat,
                            elementTitle,
                            minLength
                        ) + "\n"
                    }

                    if (item.isLengthValid(item.value).not()) {
                        errorMessage += getAppString(
                            R.string.error_MaxLengthFormat,
                            elementTitle,
                            item.maxLength
                        ) + "\n"
                    }
                }
            }

            // Bu kodlara sahip elemanların hiçbiri doldurulmamışsa başlıkları hata mesajına eklenir.
            // En az biri doldurulmuşsa hata mesajı olduğu gibi döner.
            return if (ancaratCodeLinkedMap.isEmpty() || ancaratCodeLinkedMap.entries.any { it.value }) {
                // This branch is taken when no element had an ancarat code, or at least one of
                // them was filled. An empty string here means no check failed.
                errorMessage
            } else {
                // Every element in the group was blank, so all their titles go on one line: titles
                // X and Y give the prefix, a colon, then X, Y and a line break.
                val elementTitles = ancaratCodeLinkedMap.keys
                val titlesMessage = getAppString(R.string.error_ElmentTitleForSenetCari) + ": "
                errorMessage +
                        elementTitles.joinToString(", ", titlesMessage, "\n")
            }
        } catch (e: Exception) {
            // Any exception while checking discards the lines gathered so far, and the caller gets
            // only the generic error text.
            Logger.logError(
                "FormList",
                "error getting error message",
                e
            )
            return getAppString(R.string.error_GetErrorMessage)
        }
    }

    fun findFilterByKey(key: String?): ScreenType? {
        // Returns the first entry whose code equals key, or null when none does.
        return ScreenType.entries.find { it.code == key }
    }
}
