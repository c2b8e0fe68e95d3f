package app.order.model

/** One row of the variant picker list: an option group header or one of its options. */
interface OrderRow
