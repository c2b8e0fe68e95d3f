package app.config2

import app.api.BlockFunction
import app.net.RequestParam as requestParam
import app.net.ServiceRequest as ApiRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object OrderFormSender {
    /**
     * The products of a new order with their option groups (AD_varianti); operation code chosen here: ORDERITEMLIST.
     * Each product's cart quantities are Compose state: the answer is read on the main thread (the post itself runs
     * on IO), so no composition begun before the products were made reads them.
     */
    suspend fun orderItemList() = withContext(Dispatchers.Main) {
        ApiRequest("ORDERITEMLIST", arrayOf(), "AD_ArrayOf_orderitemlist").execute(AdWithOptionsReader().READER)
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
        ApiRequest(
            operation = "ORDERFORMLIST",
            parameters = arrayOf(
                requestParam("v01", codes),
                requestParam("v02", quantity),
                requestParam("v03", variants),
                requestParam("v04", shippingCode),
                requestParam("v05", dateCode),
                requestParam("v06", paymentCode)
            ),
            prefix = "AD_ArrayOf_orderformlist"
        ).execute(ListItemReader().READER).map(BlockFunction(24))
    }
}
