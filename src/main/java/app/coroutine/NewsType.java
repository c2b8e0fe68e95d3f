package app.coroutine;

/**
 * Value type for how one news entry is laid out: four display flags plus two int settings.
 * Equality and hashing cover all six fields.
 */
public final class NewsType {
    public final boolean imgRiquadro;
    public final boolean imgGrande;
    public final boolean showTitolo;
    public final boolean showDescrizione;
    public final int logo;
    public final int link;

    public NewsType(boolean imgRiquadro, boolean imgGrande, boolean showTitolo, boolean showDescrizione, int logo, int link, int defaults) {
        // each bit of defaults selects the default value for one argument
        imgRiquadro = (defaults & 1) != 0 ? false : imgRiquadro;
        imgGrande = (defaults & 2) != 0 ? false : imgGrande;
        showTitolo = (defaults & 4) != 0 ? false : showTitolo;
        showDescrizione = (defaults & 8) != 0 ? false : showDescrizione;
        // Bits 16 and 32 reset the int fields to -1 rather than false. For example, defaults 48
        // sets logo and link to -1 and keeps the four flags as passed.
        logo = (defaults & 16) != 0 ? -1 : logo;
        link = (defaults & 32) != 0 ? -1 : link;
        this.imgRiquadro = imgRiquadro;
        this.imgGrande = imgGrande;
        this.showTitolo = showTitolo;
        this.showDescrizione = showDescrizione;
        this.logo = logo;
        this.link = link;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewsType)) {
            return false;
        }
        NewsType newsType = (NewsType) obj;
        if (this.imgRiquadro != newsType.imgRiquadro) {
            return false;
        }
        if (this.imgGrande != newsType.imgGrande) {
            return false;
        }
        if (this.showTitolo != newsType.showTitolo) {
            return false;
        }
        if (this.showDescrizione != newsType.showDescrizione) {
            return false;
        }
        if (this.logo != newsType.logo) {
            return false;
        }
        return this.link == newsType.link;
    }

    @Override
    public final int hashCode() {
        // All six fields compared in equals feed this hash. A field added to one must be added to
        // the other.
        return Integer.hashCode(this.link) + ((((Boolean.hashCode(this.imgRiquadro) * 31 + Boolean.hashCode(this.imgGrande)) * 31 + Boolean.hashCode(this.showTitolo)) * 31 + Boolean.hashCode(this.showDescrizione)) * 31 + Integer.hashCode(this.logo)) * 31;
    }

    @Override
    public final String toString() {
        return "NewsType(imgRiquadro=" + this.imgRiquadro + ", imgGrande=" + this.imgGrande + ", showTitolo=" + this.showTitolo + ", showDescrizione=" + this.showDescrizione + ", logo=" + this.logo + ", link=" + this.link + ")";
    }
}
