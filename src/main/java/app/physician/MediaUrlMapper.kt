/*
 * Function object that unwraps a physician media entry into the Media value it holds, for use
 * wherever such a mapping function is expected.
 */
package app.physician

import com.prinelio.client.data.model.db.brand.Media
import com.prinelio.client.data.model.db.physician.PhysicianMedia

object MediaUrlMapper : (PhysicianMedia) -> Media {

    override fun invoke(media: PhysicianMedia): Media {
        return media.media
    }
}
