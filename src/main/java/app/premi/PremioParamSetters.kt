package app.premi

// Java-style setters of PremioParam, the form in which the recovered lambda groups fill it.

fun PremioParam.setTags(value: Array<String>) { tags = value }
fun PremioParam.setOptions(value: Array<String>) { options = value }
fun PremioParam.setSurname(value: String) { surname = value }
fun PremioParam.setDate(value: String) { date = value }
fun PremioParam.setPhone(value: String) { phone = value }
fun PremioParam.setEmail(value: String) { email = value }
fun PremioParam.setFax(value: String) { fax = value }
/** The second number, kept in the slot after fax (region). */
fun PremioParam.setMobile(value: String) { region = value }
fun PremioParam.setStreet(value: String) { street = value }
fun PremioParam.setCity(value: String) { city = value }
fun PremioParam.setProvince(value: String) { province = value }
fun PremioParam.setZipCode(value: String) { zipCode = value }
fun PremioParam.setNoteText(value: String) { noteText = value }
fun PremioParam.setAddressLabel(value: String) { addressLabel = value }
fun PremioParam.setCountry(value: String) { country = value }
fun PremioParam.setPremioId(value: String) { premioId = value }
/** The reward category: the list sends it (v07) and, with one set, shows it under its own title. */
fun PremioParam.setCategoryCode(value: String) { region = value }
fun PremioParam.setDeliveryType(value: String) { deliveryType = value }
fun PremioParam.setNotes(value: String) { notes = value }
fun PremioParam.setBirthPlace(value: String) { birthPlace = value }
fun PremioParam.setSelected(value: Boolean) { isSelected = value }
