package app.config2

import app.api.BlockFunction
import app.net.RequestParam
import app.net.ServiceRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object OrderFormSender {
    /**
     * The products of a new order with their option groups (AD_varianti); operation code chosen here: ORDERITEMLIST.
     * Each product's cart quantities are Compose state: the answer is read on the main thread (the post itself runs
     * on IO), so no composition begun before the products were made reads them.
     */
    suspend fun orderItemList() = withContext(Dispatchers.Main) {
        ServiceRequest("ORDERITEMLIST", arrayOf(), "AD_ArrayOf_orderitemlist").execute(AdWithOptionsReader().READER)
    }

    /**
     * The six values are sent by position as v01 to v06, so swapping two arguments changes what
     * the server gets. Each result from ListItemReader is wrapped as OrderList.
     */
    suspend operator fun invoke(
        codes: String,
        quantity: String,
        variants: String,
        shippingCode: String,
        dateCode: String,
        paymentCode: String
    ) = run {
        ServiceRequest(
            operation = "ORDERFORMLIST",
            parameters = arrayOf(
                RequestParam("v01", codes),
                RequestParam("v02", quantity),
                RequestParam("v03", variants),
                RequestParam("v04", shippingCode),
                RequestParam("v05", dateCode),
                RequestParam("v06", paymentCode)
            ),
            prefix = "AD_ArrayOf_orderformlist"
        ).execute(ListItemReader().READER).map(BlockFunction(24))
    }
}
