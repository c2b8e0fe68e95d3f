package app.events;

import M7.q_2;

import android.content.Intent;

import booking.FormParams;
import app.flow2.Logger2;
import app.flow2.UtilsKt;
import flow3.LinkUtils;
import app.booking.item.EventDetailData;

import it.nbf.galvebex.view.booking.BookingFormActivity;
import it.nbf.galvebex.view.events.EventDetailActivity;

public final class EventDetailActions implements Z7.a_2 {
    public final int m;
    public final EventDetailActivity activity;
    public final EventDetailData params;
    
    public EventDetailActions(EventDetailActivity activity, EventDetailData params, int m) {
        this.m = m;
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Object invoke() {
        q_2 unit = q_2.a;

        EventDetailData kr = params;
        EventDetailActivity baseActivity = activity;
        
        // Mode 0 opens the map, 1 opens kr.uri, any other mode acts on actionType.
        switch (m){
            case 0 -> {
                baseActivity.openMap(kr.lat, kr.lon, kr.location);
            }

            case 1 -> {
                LinkUtils.openUrl(
                        baseActivity,
                        kr.uri
                );
            }

            default -> {
                // "01" and "02" open the link, "03" opens the booking form
                switch (kr.actionType) {
                    case "01", "02" -> LinkUtils.openUrl(baseActivity, kr.actionValue);
                    case "03" -> {
                        // Failures while starting the booking form are logged and swallowed, so
                        // the click never throws from this branch.
                        try {
                            baseActivity.startActivity(new Intent(baseActivity, BookingFormActivity.class)
                                    .putExtra("BOOKINGFORM_PARAM", new FormParams(0, 12, kr.actionValue, kr.eventId)));
                        } catch (Exception e) {
                            Logger2.logWithDefaults(UtilsKt.logTag(baseActivity), e, null, 12);
                        }
                    }
                    // Any other action code does nothing.
                    default -> {
                    }
                }
            }
        }
        
        return unit;
    }
}
