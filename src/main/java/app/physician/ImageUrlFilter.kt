/*
 * Predicate that keeps only physician media whose image URL contains non-whitespace text.
 */
package app.physician

import com.prinelio.client.data.model.db.physician.PhysicianMedia

object ImageUrlFilter : (PhysicianMedia) -> Boolean {

    override fun invoke(media: PhysicianMedia): Boolean {
        return media.imageUrl.isNotBlank()
    }
}
