package app.ui2

import android.os.RemoteException
import app.forms.Showable
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

/**
 * initialCapacity picks one behaviour per instance. For most codes o is the node and o1 the new
 * value. Codes 0, 1 and the else branch only read a value and return it instead of writing one.
 */
class MapPropertySetter(
    @JvmField val initialCapacity: Int
) : Z7.e_2 {

    override fun invoke(o: Any?, o1: Any?): Any? {
        val unit = Unit
        when (initialCapacity) {
            0 -> {
                val item = o1 as Showable
                return item.key
            }
            1 -> {
                val state = o1 as v6.g_2
                return state.c.value as CameraPosition
            }
            2 -> {
                val node = o as v6.a0_2
                val value = o1 as Float
                val marker = node.b
                // Every proxy call is wrapped so a RemoteException reaches callers rethrown as
                // K2.v_2.
                try {
                    val proxy: Q4.a_2 = marker.a as W4.a_2
                    val parcel = proxy.L()
                    parcel.writeFloat(value)
                    // The second argument of P differs for each setter, so a case's writes must
                    // keep the number and order of values sent with its code.
                    proxy.P(parcel, 25)
                    return unit
                } catch (e: RemoteException) {
                    throw K2.v_2(e)
                }
            }
            3 -> {
                val node = o as v6.a0_2
                val offset = o1 as b1.c_2
                // Both coordinates are unpacked from the single offset.a value. x is written
                // before y.
                val x = b1.c_2.d(offset.a)
                val y = b1.c_2.e(offset.a)
                val marker = node.b
                try {
                    val proxy: Q4.a_2 = marker.a as W4.a_2
                    val parcel = proxy.L()
                    parcel.writeFloat(x)
                    parcel.writeFloat(y)
                    proxy.P(parcel, 19)
                    return unit
                } catch (e: RemoteException) {
                    throw K2.v_2(e)
                }
            }
            4 -> {
                val node = o as v6.a0_2
                // The Boolean is sent as an int, 1 for true and 0 for false.
                val flag = if (o1 as Boolean) 1 else 0
                val marker = node.b
                try {
                    val proxy: Q4.a_2 = marker.a as W4.a_2
                    val parcel = proxy.L()
                    // loads the parcel helper class before writing the flag
                    W4.f.a
                    parcel.writeInt(flag)
                    proxy.P(parcel, 9)
                    return unit
                } catch (e: RemoteException) {
                    throw K2.v_2(e)
                }
            }
            5 -> {
                val node = o as v6.a0_2
                val flag = if (o1 as Boolean) 1 else 0
                val marker = node.b
                try {
                    val proxy: Q4.a_2 = marker.a as W4.a_2
                    val parcel = proxy.L()
                    // loads the parcel helper class before writing the flag
                    W4.f.a
                    parcel.writeInt(flag)
                    proxy.P(parcel, 20)
                    return unit
                } catch (e: RemoteException) {
                    throw K2.v_2(e)
                }
            }
            6 -> {
                val node = o as v6.a0_2
                val icon = o1 as f5.b_2?
                val delegate: W4.c_2 = node.b.a
                try {
                    // A null icon is still sent with code 18, with null passed to W4.f.d, so both
                    // branches make the same call.
                    if (icon == null) {
                        val proxy: Q4.a_2 = delegate as W4.a_2
                        val parcel = proxy.L()
                        W4.f.d(parcel, null)
                        proxy.P(parcel, 18)
                    } else {
                        val wrapper: J4.a_2 = icon.a
                        val proxy: Q4.a_2 = delegate as W4.a_2
                        val parcel = proxy.L()
                        W4.f.d(parcel, wrapper)
                        proxy.P(parcel, 18)
                    }
                    return unit
                } catch (e: RemoteException) {
                    throw K2.v_2(e)
                }
            }
            7 -> {
                val node = o as v6.a0_2
                val offset = o1 as b1.c_2
                val x = b1.c_2.d(offset.a)
                val y = b1.c_2.e(offset.a)
                val marker = node.b
                try {
                    val proxy: Q4.a_2 = marker.a as W4.a_2
                    val parcel = proxy.L()
                    parcel.writeFloat(x)
                    parcel.writeFloat(y)
                    proxy.P(parcel, 24)
                    return unit
                } catch (e: RemoteException) {
                    throw K2.v_2(e)
                }
            }
            8 -> {
                val node = o as v6.a0_2
                val position = o1 as LatLng
                val marker = node.b
                try {
                    val proxy: Q4.a_2 = marker.a as W4.a_2
                    val parcel = proxy.L()
                    W4.f.c(parcel, position)
                    proxy.P(parcel, 3)
                    return unit
                } catch (e: RemoteException) {
                    throw K2.v_2(e)
                }
            }
            9 -> {
                val node = o as v6.a0_2
                val value = o1 as Float
                val marker = node.b
                try {
                    val proxy: Q4.a_2 = marker.a as W4.a_2
                    val parcel = proxy.L()
                    parcel.writeFloat(value)
                    proxy.P(parcel, 22)
                    return unit
                } catch (e: RemoteException) {
                    throw K2.v_2(e)
                }
            }
            10 -> {
                val node = o as v6.a0_2
                val text = o1 as String?
                val marker = node.b
                try {
                    val proxy: Q4.a_2 = marker.a as W4.a_2
                    val parcel = proxy.L()
                    // text may be null, and writeString is given it as is.
                    parcel.writeString(text)
                    proxy.P(parcel, 7)
                } catch (e: RemoteException) {
                    throw K2.v_2(e)
                }
                // This check runs outside the try, so marker.d() is reached only after the write
                // succeeded.
                if (marker.b()) {
                    marker.d()
                }
                return unit
            }
            11 -> {
                val node = o as v6.a0_2
                // This case hands the value to node.b.c and sends no parcel.
                node.b.c(o1)
                return unit
            }
            12 -> {
                val node = o as v6.a0_2
                val text = o1 as String?
                val marker = node.b
                try {
                    val proxy: Q4.a_2 = marker.a as W4.a_2
                    val parcel = proxy.L()
                    parcel.writeString(text)
                    proxy.P(parcel, 5)
                } catch (e: RemoteException) {
                    throw K2.v_2(e)
                }
                if (marker.b()) {
                    marker.d()
                }
                return unit
            }
            13 -> {
                val node = o as v6.a0_2
                val flag = if (o1 as Boolean) 1 else 0
                val marker = node.b
                try {
                    val proxy: Q4.a_2 = marker.a as W4.a_2
                    val parcel = proxy.L()
                    // loads the parcel helper class before writing the flag
                    W4.f.a
                    parcel.writeInt(flag)
                    proxy.P(parcel, 14)
                    return unit
                } catch (e: RemoteException) {
                    throw K2.v_2(e)
                }
            }
            14 -> {
                val node = o as v6.a0_2
                val value = o1 as Float
                val marker = node.b
                try {
                    val proxy: Q4.a_2 = marker.a as W4.a_2
                    val parcel = proxy.L()
                    parcel.writeFloat(value)
                    proxy.P(parcel, 27)
                    return unit
                } catch (e: RemoteException) {
                    throw K2.v_2(e)
                }
            }
            // Codes 15 to 20 only store a callback on the node and make no remote call. Codes 19
            // and 20 accept null.
            15 -> {
                val node = o as v6.a0_2
                node.d = o1 as Z7.c_2
                return unit
            }
            16 -> {
                val node = o as v6.a0_2
                node.e = o1 as Z7.c_2
                return unit
            }
            17 -> {
                val node = o as v6.a0_2
                node.f = o1 as Z7.c_2
                return unit
            }
            18 -> {
                val node = o as v6.a0_2
                node.g = o1 as Z7.c_2
                return unit
            }
            19 -> {
                val node = o as v6.a0_2
                node.i = o1 as Z7.f?
                return unit
            }
            20 -> {
                val node = o as v6.a0_2
                node.h = o1 as Z7.f?
                return unit
            }
            else -> {
                // Any code outside 0 to 20 lands here and reads state.a as a LatLng.
                val state = o1 as v6.b0_2
                return state.a.value as LatLng
            }
        }
    }
}
