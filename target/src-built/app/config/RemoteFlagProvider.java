package app.config;

import cleaner.CleanerRegistry;
import cleaner.PhantomRef;
import cleaner.Sentinel;

import com.google.android.gms.internal.measurement.A3_2;
import com.google.android.gms.internal.measurement.C3_2;
import com.google.android.gms.internal.measurement.X2_2;
import com.google.android.gms.internal.measurement.Y3_2;
import com.google.android.gms.internal.measurement.Z2_2;
import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.measurement.l3_2;
import com.google.android.gms.internal.measurement.p3_2;
import com.google.android.gms.internal.measurement.r3_2;
import com.google.android.gms.internal.measurement.v3_2;
import com.google.android.gms.internal.measurement.x3_2;
import com.google.firebase.components.ComponentRegistrar;

import components.ComponentInfo;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import tasks.CleanerTask;

import util.Wrapper;

/**
 * One class serves several roles. getValue and createCollection branch on kind, and the other
 * methods ignore it.
 */
public final class RemoteFlagProvider
        implements
            FlagSource,
            components.ComponentProcessor,
            feature.Enablement,
            factory.CleanerFactory,
            collection.CollectionFactory,
            components.Lifecycle {

    public final int kind;

    public RemoteFlagProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object getValue() {
        // Every case calls get() on its holder's W before reading the flag. Keep that order when
        // adding a case.
        switch (this.kind) {
            case 0:
                X2_2.W.get();
                Long l4 = (Long) Z2_2.B.a();
                // getClass() throws NullPointerException when the flag yields null, so the boxed
                // cases never return null.
                l4.getClass();
                return l4;
            case 1:
                X2_2.W.get();
                Long l1 = (Long) Z2_2.w.a();
                l1.getClass();
                return l1;
            case 2:
                X2_2.W.get();
                Long l2 = (Long) Z2_2.y.a();
                l2.getClass();
                return l2;
            case 3:
                X2_2.W.get();
                // Unboxing throws on null. The narrowing keeps only the low 32 bits: 4294967297L
                // becomes 1.
                return (int)(long) (Long) Z2_2.m.a();
            case 4:
                Y3_2.W.get();
                Long l0 = (Long) a4_2.b.a();
                l0.getClass();
                return l0;
            case 5:
                Y3_2.W.get();
                Double d = (Double) a4_2.c.a();
                d.getClass();
                return d;
            case 6:
                A3_2.W.get();
                Boolean b3 = (Boolean) C3_2.a.a();
                b3.getClass();
                return b3;
            case 7:
                X2_2.W.get();
                // Cases 7 and 8 return the String without a null check, so null can reach the
                // caller.
                return (String) Z2_2.K.a();
            case 8:
                X2_2.W.get();
                return (String) Z2_2.j.a();
            case 9:
                X2_2.W.get();
                Long l3 = (Long) Z2_2.H.a();
                l3.getClass();
                return l3;
            case 10:
                v3_2.W.get();
                Boolean b4 = (Boolean) x3_2.b.a();
                b4.getClass();
                return b4;
            case 11:
                v3_2.W.get();
                Boolean b5 = (Boolean) x3_2.c.a();
                b5.getClass();
                return b5;
            case 12:
                p3_2.W.get();
                Boolean b6 = (Boolean) r3_2.b.a();
                b6.getClass();
                return b6;
            case 13:
                j3_2.W.get();
                Boolean b7 = (Boolean) l3_2.b.a();
                b7.getClass();
                return b7;
            // Reached for any kind outside 0–13. It narrows to int like case 3.
            default:
                X2_2.W.get();
                return (int)(long) (Long) Z2_2.Z.a();
        }
    }

    @Override
    public List processComponents(ComponentRegistrar component) {
        List<ComponentInfo> components = component.getComponents();
        ArrayList<ComponentInfo> list = new ArrayList<ComponentInfo>();
        for (ComponentInfo componentInfo : components) {
            String str = componentInfo.name;
            // Named components get their factory wrapped; unnamed ones pass through unchanged.
            if (str != null) {
                // Every field is copied except the factory. The factory becomes a Wrapper built
                // from the name, 20 and the original info.
                componentInfo = new ComponentInfo(str, componentInfo.provided, componentInfo.required,
                        componentInfo.type, componentInfo.flags, new Wrapper(str, 20, componentInfo),
                        componentInfo.registered);
            }
            list.add(componentInfo);
        }
        // A new list in the input order. The registrar's own list is not modified.
        return list;
    }

    @Override
    public boolean isEnabled() {
        // Always true, whatever kind is.
        return true;
    }

    @Override
    public Object createCleaner(container.CleanerOptions options) {
        CleanerRegistry cleanerRegistry = new CleanerRegistry();
        Sentinel cleanSignal = new Sentinel(0);
        ReferenceQueue referenceQueue = cleanerRegistry.queue;
        Set cHashSet = cleanerRegistry.refs;
        // The ref goes into the same set that the CleanerTask receives, so both work on one
        // collection.
        cHashSet.add(new PhantomRef(cleanerRegistry, referenceQueue, cHashSet, cleanSignal));
        // Background daemon thread that drains the reference queue.
        CleanerTask cleanerTask = new CleanerTask(referenceQueue, 1, cHashSet);
        Thread thread = new Thread(cleanerTask);
        thread.setName("MlKitCleaner");
        // Daemon, so this thread never keeps the process alive. Each call starts another thread.
        thread.setDaemon(true);
        thread.start();
        return cleanerRegistry;
    }

    @Override
    public Object createCollection() {
        // Only kind 17 gives a TreeSet, whose elements must be mutually comparable. Every other
        // kind gives a ConcurrentHashMap.
        switch (this.kind) {
            case 17:
                return new TreeSet();
            default:
                return new ConcurrentHashMap();
        }
    }

    @Override
    public void shutdown() {
    }
}
