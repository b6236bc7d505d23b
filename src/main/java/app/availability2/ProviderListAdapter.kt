/*
 * Binds providers into RecyclerView rows, each showing a photo, a composed name, a capitalised
 * specialty, new-patient status, an optional rating and a nested horizontal list of appointments.
 * onCreateViewHolder inflates the row binding, ProviderViewHolder caches its views, and
 * onBindViewHolder fills them from providers[position]. Each rating view's visibility is set on
 * every bind, so a recycled row never keeps an earlier row's visibility. Appointment taps reach
 * appointmentClickListener through the nested adapter.
 */
package app.availability2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.availability.AppointmentListAdapter
import app.view.ViewProviderListItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.prinelio.client.data.model.api.availability.LocationAppointment
import com.prinelio.client.data.model.api.availability.Provider
import com.jhu.findmyway2.R
import logging.Logger

class ProviderListAdapter(
	var providers: List<Provider>,
	val appointmentClickListener: (LocationAppointment) -> Unit,
) : RecyclerView.Adapter<ProviderListAdapter.ProviderViewHolder>() {

	override fun onBindViewHolder(holder: ProviderViewHolder, position: Int) {
		val provider = providers[position]
		// The same placeholder shows while loading and when the load fails.
		Glide.with(holder.itemView.context)
			.load(provider.imageUrl)
			.apply(
				RequestOptions()
					.placeholder(R.drawable.ic_result_placeholder)
					.error(R.drawable.ic_result_placeholder)
			)
			.into(holder.image)

		holder.nameText.text = when {
			// With no fullName, the name is built from the parts present; e.g. first "Ann", no
			// last name and suffix "MD" give "Ann, MD", and all-blank parts give an empty name.
			provider.fullName.isNullOrBlank() -> {
				var name = ""
				if (!provider.firstName.isNullOrBlank()) name += provider.firstName
				if (!provider.lastName.isNullOrBlank()) name += " ${provider.lastName}"
				if (!provider.suffix.isNullOrBlank()) name += ", ${provider.suffix}"
				name
			}
			else -> provider.fullName.toString()
		}

		// Splitting on single spaces keeps empty pieces between double spaces, but trailing empty
		// pieces are dropped.
		val specialtyArrayNullable = provider.specialty
			?.split(" ".toRegex())
			?.dropLastWhile { it.isEmpty() }
			?.toTypedArray()

		val specialtyBuilder = StringBuilder()
		if (specialtyArrayNullable != null) {
			for (specialty in specialtyArrayNullable) {
				// Each word gets its first character uppercased and a trailing space, so "family
				// medicine" becomes "Family Medicine " with one space left at the end.
				val w = specialty.take(1).uppercase() + specialty.drop(1)
				specialtyBuilder.append("$w ")
			}
			holder.specialtyText.text = specialtyBuilder.toString()
		} else {
			// Reached only when specialty is null, so the text is cleared.
			holder.specialtyText.text = provider.specialty
		}
		if (provider.isAcceptingNewPatients == true) {
			holder.acceptingText.text = holder.itemView.context.getString(R.string.accepting_new_patients)
		} else {
			holder.acceptingText.text = holder.itemView.context.getString(R.string.not_accepting_new_patients)
		}
		var hasRating = false
		// Rating views show only when averageRating is non-null; hasRating records this so the
		// block below hides all three otherwise.
		provider.review?.averageRating?.let {
			val rating = it.toFloat()
			hasRating = true
			holder.ratingBar.visibility = View.VISIBLE
			holder.ratingText.visibility = View.VISIBLE
			holder.ratingBar.rating = rating
			holder.ratingText.text = rating.toString()
			// Without reviewCount, only the count text is hidden.
			provider.review.reviewCount?.let {
				val ratingCount = it.toInt()
				holder.ratingsCountText.visibility = View.VISIBLE
				Logger.log("ratingCount: $ratingCount")
				holder.ratingsCountText.text =
					String.format(holder.itemView.context.getString(R.string.provider_ratings), ratingCount)
			} ?: run {
				holder.ratingsCountText.visibility = View.GONE
			}
		}
		if (!hasRating) {
			holder.ratingBar.visibility = View.GONE
			holder.ratingText.visibility = View.GONE
			holder.ratingsCountText.visibility = View.GONE
		}

		// A new horizontal layout manager and adapter replace the recycled row's previous ones on
		// every bind.
		val layoutManager = LinearLayoutManager(holder.itemView.context)
		layoutManager.orientation = LinearLayoutManager.HORIZONTAL
		holder.availabilityList.layoutManager = layoutManager
		holder.availabilityList.adapter = AppointmentListAdapter(
			provider.filteredAvailability,
			appointmentClickListener,
		)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProviderViewHolder {
		val binding = ViewProviderListItemBinding.inflate(
			LayoutInflater.from(parent.context), parent, false,
		)
		return ProviderViewHolder(binding)
	}

	override fun getItemCount(): Int = providers.size

	class ProviderViewHolder(binding: ViewProviderListItemBinding) : RecyclerView.ViewHolder(binding.root) {
		val image: ImageView = binding.providerImage
		val nameText: TextView = binding.providerNameText
		val specialtyText: TextView = binding.providerSpeciality
		val acceptingText: TextView = binding.providerAcceptingPatients
		val ratingBar: AppCompatRatingBar = binding.providerRatingBar
		val ratingText: TextView = binding.providerRatingText
		val ratingsCountText: TextView = binding.providerRatingsCount
		val availabilityList: RecyclerView = binding.availabilityList
	}
}
