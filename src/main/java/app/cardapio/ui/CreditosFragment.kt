/*
 * Lets the user enter a card number and an enrollment number, saves them in CreditStore, and asks
 * the PostRequestSIGA service for the credit balance. A button click checks the network and both
 * fields, then saves the card and switches the screen to loading. It then registers
 * CreditsReceiver for the status broadcast and starts the service with both values as extras. The
 * receiver unregisters itself on the first broadcast, shows the formatted name and credits or a
 * toast, and leaves the loading state. Separately, the first time the fragment becomes visible, it
 * shows a dialog once, controlled by a flag stored at index 4 of the UserInfo data.
 */
package app.cardapio.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.resources.IdResources
import app.meal.CreditPair
import app.meal.CreditStore
import app.meal.UserInfo
import io.open.vinxav.ruufc.App
import io.open.vinxav.ruufc.R
import io.open.vinxav.ruufc.services.PostRequestSIGA
import io.open.vinxav.ruufc.view.MainActivity

class CreditosFragment: Fragment() {
    lateinit var cartao: CreditPair
    internal val creditsReceiver = CreditsReceiver()
    lateinit var progressLoad: ProgressBar
    lateinit var avaliarBtn: Button

    /**
     * Handles the reply to one request. It runs on the main thread, so it may touch views
     * directly.
     */
    internal inner class CreditsReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            if(intent == null) return
            // Unregisters before doing anything else, so each registration handles at most one
            // broadcast.
            App.unregisterReceiver(this)

            // The status extra defaults to false, so a broadcast without it is treated like a card
            // that does not exist.
            if(intent.getBooleanExtra("io.open.vinxav.ruufc.action.getcreditosstatus.extra", false)) {
                if(intent.hasExtra("NOME") && intent.hasExtra("CREDITOS")) {
                    val nome = intent.getStringExtra("NOME")
                    // Splits on single spaces only.
                    val nomes:Array<String> = nome.split(" ").toTypedArray()
                    // Capitalize each word of the name
                    var nomeFormatted = ""

                    // Keeps each word's first character as received and lowercases the rest, then
                    // adds a space. For example, "MARIA SILVA" becomes "M" + "aria", then "S" +
                    // "ilva", giving "Maria Silva ".
                    for (nome in nomes) {
                        nomeFormatted += nome
                                .substring(0, 1)
                                .plus(nome.toLowerCase()
                                        .substring(1)) + " "

                    }
                    // Removes the trailing space that the loop added after the last word.
                    nomeFormatted = nomeFormatted.substring(0, nomeFormatted.length-1)
                    nomeFormatted += ", " + App.context.getString(R.string.voce_possui)
                    requireView().findViewById<TextView>(IdResources.nomeTextView)!!.text = nomeFormatted
                    requireView().findViewById<TextView>(IdResources.creditosTextView)!!.text = intent.getStringExtra("CREDITOS")
                } else {
                    Toast.makeText(this@CreditosFragment.context, R.string.erro_getting_info, Toast.LENGTH_LONG).show()
                }
                // Leaves the loading state whether or not the name and credits were present.
                setLoadingState(true)
            } else {
                // setLoadingState(true) makes the result container visible, so it must run before
                // the next lines hide it again. Swapping the order would leave empty results
                // showing.
                setLoadingState(true)

                val resultContainer = requireView().findViewById<LinearLayout>(IdResources.result_container)
                resultContainer!!.visibility = View.INVISIBLE

                Toast.makeText(this@CreditosFragment.context, R.string.cartao_n_existe, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun hideKeyboard(fragment: CreditosFragment?) {

        // Returns without doing anything if no view in the activity has focus.
        val view: View = fragment!!.activity!!.currentFocus ?: return

        // The safe cast returns quietly if the input method service is unavailable.
        val inputMethodManager = App.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                ?: return

        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onResume() {
        super.onResume()

        // Keeps the soft keyboard from opening by itself each time the fragment resumes.
        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun onStart() {
        super.onStart()
        // Unregisters the receiver on start and again when the view is destroyed, so a reply from
        // an earlier request is not handled against an old view.
        App.unregisterReceiver(creditsReceiver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        App.unregisterReceiver(creditsReceiver)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Fills the fields with the last saved card, so the user does not retype them.
        cartao = CreditStore.instance.card

        requireView().findViewById<EditText>(IdResources.nCartaoValue)!!.setText(cartao.cardNumber)
        requireView().findViewById<EditText>(IdResources.nMatriculaValue)!!.setText(cartao.enrollmentNumber)

        // The progress bar and the rating button belong to the activity's layout, not this
        // fragment's, so they are looked up through the activity.
        progressLoad = activity!!.findViewById(R.id.progress_load)
        avaliarBtn = activity!!.findViewById(R.id.btn_avaliar)

        val sendDadosButton: Button? = requireView().findViewById(IdResources.sendDadosCartao)
        sendDadosButton!!.setOnClickListener {
            hideKeyboard(this)

            var editText: EditText?

            if (App.isNetworkAvailable) {
                requireView().findViewById<TextView>(IdResources.sem_internet_textView)!!.visibility = View.GONE

                editText = requireView().findViewById(IdResources.nCartaoValue)

                // Checks the card field first and then the enrollment field. The first empty one
                // gets a toast and the focus, and no request is sent.
                if (editText!!.text.toString().isEmpty()) {
                    Toast.makeText(activity!!, R.string.enter_cartao, Toast.LENGTH_SHORT).show()
                    editText!!.requestFocus()
                } else {
                    editText = requireView().findViewById(IdResources.nMatriculaValue)

                    if (editText!!.text.toString().isEmpty()) {
                        Toast.makeText(activity!!, R.string.enter_matricula, Toast.LENGTH_SHORT).show()
                        editText!!.requestFocus()
                    } else {
                        val ncartaoValue = requireView().findViewById<EditText>(IdResources.nCartaoValue)
                        val nmatriculaValue = requireView().findViewById<EditText>(IdResources.nMatriculaValue)

                        // The typed values are saved before the request is made, so they are
                        // filled in next time even if the request fails.
                        cartao.cardNumber = ncartaoValue!!.getText().toString()
                        cartao.enrollmentNumber = nmatriculaValue!!.getText().toString()

                        val store = CreditStore.instance
                        store.card = cartao
                        CreditStore.instance.save()

                        // Passing false means a request is in progress: both buttons are disabled,
                        // the results are hidden and the spinner is shown.
                        setLoadingState(loading = false)

                        // Registers before starting the service, so the status broadcast cannot
                        // arrive while nothing is listening for it.
                        App.registerReceiver(creditsReceiver, IntentFilter("io.open.vinxav.ruufc.action.getcreditosstatus"))

                        val intent = Intent(activity, PostRequestSIGA::class.java)
                        intent.action = "io.open.vinxav.ruufc.action.getcreditos"
                        intent.putExtra("io.open.vinxav.ruufc.extra.getcreditoscartao", ncartaoValue.text.toString())
                        intent.putExtra("io.open.vinxav.padm.ruufc.extra.getcreditosmatricula", nmatriculaValue.text.toString())
                        App.context.startService(intent)
                    }
                }
            } else {
                // With no network, only the notice is shown and nothing is sent.
                requireView().findViewById<TextView>(IdResources.sem_internet_textView)!!.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_creditos, container, false)!!
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            // A Handler created this way uses the calling thread's looper, which here is the main
            // thread, so the delayed block can touch the UI.
            val handler = Handler()
            handler.postDelayed(Runnable {
                // The fragment may have been detached during the 200 ms delay. In that case the
                // block stops.
                if (activity == null) return@Runnable

                val ui = UserInfo
                val authdata = ui.readData()!!

                // The dialog is shown only once, then the flag is cleared
                val firstTime = java.lang.Boolean.parseBoolean(authdata[4])

                // The flag is written back as "false" before the dialog opens, so the dialog is
                // shown at most once.
                if (firstTime) {
                    authdata[4] = "false"
                    ui.saveData(authdata)
                }

                if (firstTime) {
                    val fm = activity!!.supportFragmentManager
                    val fragmentTransaction = fm.beginTransaction()
                    val dialogFragment = CreditsDialogFragment()
                    dialogFragment.show(fragmentTransaction, "dialog")
                }
            }, 200)
        }

        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * The meaning is inverted: false puts the screen into the loading state, and true takes it
     * out.
     */
    fun setLoadingState(loading: Boolean) {
        if(!loading)  {
            requireView().findViewById<Button>(IdResources.sendDadosCartao)!!.isEnabled = false
            avaliarBtn.isEnabled = false
            requireView().findViewById<LinearLayout>(IdResources.result_container)!!.visibility = View.INVISIBLE
            progressLoad.visibility = View.VISIBLE
        } else {
            requireView().findViewById<Button>(IdResources.sendDadosCartao)!!.isEnabled = true
            requireView().findViewById<LinearLayout>(IdResources.result_container)!!.visibility = View.VISIBLE
            // avaliarBtn is not re-enabled in this branch. Its state is left to
            // MainActivity.updateRatingState. The cast throws if the host activity is not a
            // MainActivity.
            MainActivity.updateRatingState(activity as MainActivity)
            progressLoad.visibility = View.INVISIBLE
        }
    }
}
