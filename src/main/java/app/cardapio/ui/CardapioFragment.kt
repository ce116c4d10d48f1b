package app.cardapio.ui

import android.annotation.SuppressLint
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
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment

import app.meal.MealRepository
import app.meal.Meals
import app.meal.UserInfo
import app.resources.IdResources

import io.open.vinxav.ruufc.App
import io.open.vinxav.ruufc.R
import io.open.vinxav.ruufc.services.CardapioRequest
import io.open.vinxav.ruufc.view.MainActivity

import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Mostra o cardápio do dia, dividido em desjejum, almoço e jantar.
 * As células de cada seção são desenhadas dinamicamente pelo método
 * [fillMealGrid], inflando o layout cardapio_item_value. Os dados
 * vêm do [MealRepository] ou do serviço [CardapioRequest], cujo
 * resultado chega por [cardapioReceiver]. Dependendo do conteúdo
 * exibido é setado um ícone de glúten e/ou lactose.
 */
class CardapioFragment : Fragment() {
    val stateError: Int = -1
    var stateEmpty: Int = 0
    val stateLoaded: Int = 1
    lateinit var progressLoad: ProgressBar
    lateinit var avaliarBtn: Button
    var dateIndex: Int = 0



    /**
     * Recebe o resultado de [CardapioRequest]. Se houver dados, exibe o cardápio
     * recebido com [showMenuFor] e libera a navegação. Caso contrário, chama
     * [updateStateViews] com [stateError].
     */
    val cardapioReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                // The status flag decides the outcome. The meals extra is read only when it is
                // true, and the cast fails if that extra is absent or of another type.
                val hasData = it.getBooleanExtra("io.open.vinxav.get-cardapio.status.extra.hasdata", false)
                if(hasData) {
                    val valor = it.getSerializableExtra("io.open.vinxav.get-cardapio.extra.refeicoes") as Meals
                    showMenuFor(this@CardapioFragment, valor)
                    // This is called after showMenuFor, so the navigation buttons come back only
                    // once the new day has been drawn.
                    setLoading(true)
                } else {
                    updateStateViews(stateError)
                }
            }

        }
    }

    override fun onStart() {
        super.onStart()
        // This keeps the soft keyboard hidden whenever the fragment starts.
        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun onResume() {
        super.onResume()
        App.unregisterReceiver(cardapioReceiver)
        App.registerReceiver(cardapioReceiver, IntentFilter("io.open.vinxav.get-cardapio.status"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        App.unregisterReceiver(cardapioReceiver)
    }

    /**
     * Recebe um [LinearLayout] e uma string com todos os pratos de uma
     * refeição, separados por ";". Cada prato é dividido nos parênteses;
     * os trechos não vazios que não começam com "Contém" são mantidos
     * entre parênteses no texto da célula. Conforme o prato contenha
     * "Lactose" e/ou "Glúten", o ícone correspondente é setado. Cada
     * célula é construída inflando o layout cardapio_item_value em [view].
     */
    fun fillMealGrid(view: LinearLayout, dishes: String?) {
        // Clears cells from the previous day so that revisiting a grid does not append to it.
        view.removeAllViews()
        // A missing meal (null) leaves the grid empty. Each ";"-separated entry becomes one
        // cell, and an empty string still yields one empty cell.
        for (mealName in (dishes ?: return).split(";")) {
            // Splitting on both parentheses turns "Pão(integral)(Contém Glúten)" into ["Pão",
            // "integral", "Contém Glúten", ""]. The cell text becomes "Pão(integral)" and the
            // gluten icon is set.
            val mealNameSplit = mealName.split('(', ')')
            // attachToRoot is false, so the cell is attached only once, by the addView call at the
            // end of the loop.
            val inflatedLayout = layoutInflater.inflate(R.layout.cardapio_item_value, view, false)
            var meal = mealNameSplit[0]
            //Construct the cell's name
            for (i in 1 until mealNameSplit.size) {
                // A segment is dropped if it contains "Contém" anywhere, ignoring accents and
                // case, or if it is empty. The empty segment comes from a closing parenthesis at
                // the end of the text.
                if (!containsIgnoreAccent(mealNameSplit[i],"Contém") && !mealNameSplit[i].isEmpty()) {
                    meal += "(" + mealNameSplit[i] + ")"
                }
            }

            inflatedLayout.findViewById<TextView>(IdResources.text_input).text = meal

            // "Lactose" is matched case-sensitively and with its accents as written, while
            // "Glúten" ignores accents and case. So "lactose" in lower case sets no lactose icon.
            if (mealName.contains("Lactose") && containsIgnoreAccent(mealName, "Glúten")) {
                inflatedLayout.findViewById<ImageView>(IdResources.image_view).setImageResource(R.drawable.gluten_lactose_icon)
                // The combined icon gets twice the width from the layout. The params object is
                // changed in place before the cell is added at the end of the loop.
                val params = inflatedLayout.findViewById<ImageView>(IdResources.image_view).layoutParams
                params.width = inflatedLayout.findViewById<ImageView>(IdResources.image_view).layoutParams.width * 2

            } else if (mealName.contains("Lactose")) {
                inflatedLayout.findViewById<ImageView>(IdResources.image_view).setImageResource(R.drawable.lactose_icon)
            } else if (containsIgnoreAccent(mealName, "Glúten")) {
                inflatedLayout.findViewById<ImageView>(IdResources.image_view).setImageResource(R.drawable.gluten_icon)
            }
            view.addView(inflatedLayout)
        }
    }

    /**
     * Mostra o cardápio do dia. A data, no formato ano-mês-dia, é escrita
     * como dia, mês abreviado e dia da semana em português. O dia da semana
     * vem de um [SimpleDateFormat], cujo idioma depende do aparelho, e é
     * traduzido por uma tabela. Sem desjejum, é exibida a mensagem de
     * cardápio vazio; caso contrário, desjejum, almoço e jantar são
     * preenchidos com [fillMealGrid].
     */
    fun showMenu(valor: Meals) {
        // This table is indexed by month minus 1, so the month in valor.date must be between 1 and
        // 12. Any other value throws.
        val monthText = arrayOf("Jan", "Fev", "Mar", "Abr", "Mai", "Jun",
                "Jul", "Ago", "Set", "Out", "Nov", "Dez")

        // Separa ano, mês e dia.
        val date: List<String> = valor.date.split("-")

        // Definindo o texto do "dia da semana"
        @SuppressLint("SimpleDateFormat")
        val weekdayFormat : SimpleDateFormat = SimpleDateFormat("E")
        // O mês em Date começa em 0
        val mes = date[1].toInt()-1 //Janeiro = 0
        // The Date constructor counts years from 1900 and months from 0. For example, "2019-03-05"
        // becomes Date(119, 2, 5).
        val stringDiaSemana = weekdayFormat.format(Date(date[0].toInt()-1900,
                mes,date[2].toInt()))
        // Traduz a abreviação do dia da semana para português

        val diaSemanaStr = when(stringDiaSemana.removeSuffix(".")) {
            "Sat" -> "Sáb"
            "Sex" -> "Sex"
            "Fri" -> "Sex"
            "Sun" -> "Dom"
            "Seg" -> "Seg"
            "Ter" -> "Ter"
            "Qua" -> "Qua"
            "Qui" -> "Qui"
            "Sab" -> "Sáb"
            "Dom" -> "Dom"
            "seg" -> "Seg"
            "ter" -> "Ter"
            "qua" -> "Qua"
            "qui" -> "Qui"
            "sex" -> "Sex"
            "sáb" -> "Sáb"
            "dom" -> "Dom"
            "Mon" -> "Seg"
            "Tue" -> "Ter"
            "Wed" -> "Qua"
            "Thu" -> "Qui"
            else -> ""
        }

        // toInt drops leading zeros. For example, "2019-03-05" is shown as "5 de Mar (Ter)". Any
        // weekday abbreviation missing from the table leaves empty parentheses.
        requireView().findViewById<TextView>(IdResources.dia_text_view).text = date[2].toInt().toString() +
                " de " +
                monthText[date[1].toInt()-1] + " (" +
                diaSemanaStr + ")"

        // Se a refeição não existe no dia atual
        val refeicao = valor.breakfast
        // Only breakfast decides whether the day counts as empty. Lunch and dinner may be null and
        // are then passed on to fillMealGrid as null.
        if (refeicao == null) {
            updateStateViews(stateEmpty)
            return
        }else{
            updateStateViews(stateLoaded)
        }

        fillMealGrid(requireView().findViewById(IdResources.desjejum_bebidas_values_grid), refeicao.drinks)
        fillMealGrid(requireView().findViewById(IdResources.desjejum_paes_values_grid), refeicao.breads)
        fillMealGrid(requireView().findViewById(IdResources.desjejum_frutas_values_grid), refeicao.fruits)
        fillMealGrid(requireView().findViewById(IdResources.desjejum_especial_values_grid), refeicao.special)

        val refeicaoAlmoco = valor.lunch
        fillMealGrid(requireView().findViewById(IdResources.almoco_principal_values_grid), refeicaoAlmoco?.mainDish)
        fillMealGrid(requireView().findViewById(IdResources.almoco_vegetariano_values_grid), refeicaoAlmoco?.vegetarian)
        fillMealGrid(requireView().findViewById(IdResources.almoco_salada_values_grid), refeicaoAlmoco?.salad)
        fillMealGrid(requireView().findViewById(IdResources.almoco_guarnicao_values_grid), refeicaoAlmoco?.garnish)
        fillMealGrid(requireView().findViewById(IdResources.almoco_acompanhamento_values_grid), refeicaoAlmoco?.side)
        fillMealGrid(requireView().findViewById(IdResources.almoco_suco_values_grid), refeicaoAlmoco?.juice)
        fillMealGrid(requireView().findViewById(IdResources.almoco_sobremesa_values_grid), refeicaoAlmoco?.dessert)

        val refeicaoJanta = valor.dinner
        fillMealGrid(requireView().findViewById(IdResources.janta_principal_values_grid), refeicaoJanta?.mainDish)
        fillMealGrid(requireView().findViewById(IdResources.janta_vegetariano_values_grid), refeicaoJanta?.vegetarian)
        fillMealGrid(requireView().findViewById(IdResources.janta_salada_values_grid), refeicaoJanta?.salad)
        fillMealGrid(requireView().findViewById(IdResources.janta_guarnicao_values_grid), refeicaoJanta?.garnish)
        fillMealGrid(requireView().findViewById(IdResources.janta_acompanhamento_values_grid), refeicaoJanta?.side)
        fillMealGrid(requireView().findViewById(IdResources.janta_suco_values_grid), refeicaoJanta?.juice)
        fillMealGrid(requireView().findViewById(IdResources.janta_sobremesa_values_grid), refeicaoJanta?.dessert)

    }



    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The progress bar and rating button belong to the activity layout, not the fragment view.
        // They must be assigned before loadDate calls setLoading.
        progressLoad = activity!!.findViewById(R.id.progress_load)
        avaliarBtn = activity!!.findViewById(R.id.btn_avaliar)

        updatePreviousButton()
        // Loading starts with dateIndex 0, the first day, unless the field was changed earlier.
        loadDate(dateIndex)


        // The numbers 0, 1 and 2 must match the branches in NavClickListener.onClick.
        requireView().findViewById<ImageButton>(IdResources.previous_button).setOnClickListener(NavClickListener(0, this))
        requireView().findViewById<ImageButton>(IdResources.next_button).setOnClickListener(NavClickListener(1, this))
        requireView().findViewById<ImageButton>(IdResources.reload_button).setOnClickListener(NavClickListener(2, this))
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_cardapio, container, false)
        return v!!
    }


    /**
     * Habilita ou desabilita o botão de voltar, com o ícone correspondente,
     * conforme [dateIndex] seja ou não o primeiro dia.
     */
    fun updatePreviousButton() {
        val previousBtn = requireView().findViewById<ImageButton>(IdResources.previous_button)
        // Index 0 is the first day. Disabling the button here is the only thing that keeps
        // dateIndex from going negative.
        if (dateIndex == 0) {
            previousBtn.isClickable = false
            previousBtn.isEnabled = false
            previousBtn.setImageResource(R.drawable.ic_navigate_before_30dp_disable)
        } else {
            previousBtn.isClickable = true
            previousBtn.isEnabled = true
            previousBtn.setImageResource(R.drawable.ic_navigate_before_30dp)
        }
    }

    /**
     * Verifica se uma string contém uma segunda string, ignorando acentos
     * e diferenças entre maiúsculas e minúsculas.
     */
    fun containsIgnoreAccent(text : String, contains : String) : Boolean {
            // NFD splits an accented letter into its base letter plus a combining mark, and the
            // regex strips the marks. For example, "Glúten" becomes "gluten" before both sides are
            // lowercased and compared.
            return Normalizer.normalize(text, Normalizer.Form.NFD).replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "").toLowerCase().contains(Normalizer.normalize(contains, Normalizer.Form.NFD).replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "").toLowerCase())
    }

    /**
     * Se o cardápio do índice passado já está no [MealRepository] e [App.isNetworkAvailable]
     * é falso, ele é exibido. Caso contrário, registra o broadcast [cardapioReceiver]
     * através do método [App.registerReceiver] e inicia o serviço [CardapioRequest]
     * para buscar o cardápio daquele índice.
     */
    fun loadDate(index: Int) {
        // This disables navigation and the rating button until a result arrives. That stops
        // repeated clicks from starting overlapping loads.
        setLoading(false)

        // The repository is used only when it already holds the entry at this index and the app is
        // not busy. Otherwise the request service is started, and its reply arrives through
        // cardapioReceiver.
        if(index+1>MealRepository.instance.size() || App.isNetworkAvailable) {
            App.unregisterReceiver(cardapioReceiver)
            App.registerReceiver(cardapioReceiver, IntentFilter("io.open.vinxav.get-cardapio.status"))
            val intent = Intent(activity, CardapioRequest::class.java)
            intent.action = "io.open.vinxav.get-cardapio"
            // The date extra carries the day index, not a calendar date.
            intent.putExtra("io.open.vinxav.get-cardapio.extra.date", index)
            App.context.startService(intent)
        }
        else {
                showMenuFor(this@CardapioFragment, MealRepository.instance.getMeal(index))
                setLoading(true)
        }



    }

    /**
     * Executa uma série de definições específicas para a tela de alerta
     * de conexão, ao exibir os resultados do cardápio ou resultado nulo.
     */
    fun updateStateViews(state: Int) {
        // The states are -1 for an error, 0 for an empty day and 1 for a loaded day.
        if(state == stateLoaded) { //Exibir os resultados
            requireView().findViewById<LinearLayout>(IdResources.no_internet_container).visibility = View.GONE

            //Desligando o botão de refresh
            requireView().findViewById<ImageButton>(IdResources.reload_button).isEnabled = false
            requireView().findViewById<ImageButton>(IdResources.reload_button).isClickable = false
            requireView().findViewById<TextView>(IdResources.null_message).visibility = TextView.INVISIBLE
            requireView().findViewById<LinearLayout>(IdResources.tabela_cardapio).visibility = LinearLayout.VISIBLE
        } else if(state == stateEmpty) {
            requireView().findViewById<LinearLayout>(IdResources.no_internet_container).visibility = View.GONE
            //Desligando o botão de refresh
            requireView().findViewById<ImageButton>(IdResources.reload_button).isEnabled = false
            requireView().findViewById<ImageButton>(IdResources.reload_button).isClickable = false
            requireView().findViewById<LinearLayout>(IdResources.tabela_cardapio).visibility = LinearLayout.INVISIBLE
            requireView().findViewById<TextView>(IdResources.null_message).visibility = TextView.VISIBLE
        } else { //Exibir o erro na tela
            // On error, only reload stays usable, next is disabled, and the date label is cleared.
            // Previous is restored by updatePreviousButton, so it stays disabled at index 0.
            requireView().findViewById<LinearLayout>(IdResources.no_internet_container).visibility = View.VISIBLE
            requireView().findViewById<ImageButton>(IdResources.reload_button).isEnabled = true
            requireView().findViewById<ImageButton>(IdResources.reload_button).isClickable = true
            //Atualizando o botão de voltar
            updatePreviousButton()
            //Desligando o botão de proximo
            requireView().findViewById<ImageButton>(IdResources.next_button).isClickable = false
            requireView().findViewById<ImageButton>(IdResources.next_button).isEnabled = false
            requireView().findViewById<ImageButton>(IdResources.next_button).setImageResource(R.drawable.ic_navigate_next_50dp_disable)

            requireView().findViewById<LinearLayout>(IdResources.tabela_cardapio).visibility = LinearLayout.INVISIBLE
            requireView().findViewById<TextView>(IdResources.null_message).visibility = TextView.INVISIBLE
            requireView().findViewById<TextView>(IdResources.dia_text_view).text = ""
            progressLoad.visibility = ProgressBar.INVISIBLE
        }

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            // The 200 ms delay runs after the visibility change. The activity check skips the work
            // if the fragment has been detached by then.
            Handler().postDelayed({
                if (activity != null) {
                    hideKeyboard(this)
                    val ui = UserInfo
                    val data = ui.readData()!!
                    // toBoolean is true only for "true", ignoring case, so any other stored value
                    // means no dialog.
                    val showDialogue = data[3].toBoolean()
                    if(showDialogue) {
                        // The flag is saved as false before the dialog is shown, so the dialog
                        // appears only once per stored "true".
                        data[3] = false.toString()
                        ui.saveData(data)
                    }

                    if(showDialogue) {
                        val transaction = activity!!.supportFragmentManager.beginTransaction()
                        val dialog = AvaliarDialog()
                        dialog.show(transaction, "dialog")

                    }
                }
            }, 200)
        }

        super.setUserVisibleHint(isVisibleToUser)
    }

    @Suppress("DEPRECATION")
    companion object {
        fun hideKeyboard(fragment: CardapioFragment) {
            val v = fragment.activity!!.currentFocus
            if (v != null) {
                val imm =
                        App.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }

        fun showMenuFor(fragment: CardapioFragment, valor: Meals) {
            fragment.showMenu(valor)
        }
    }

    /**
     * Trata os cliques dos botões de navegação: 0 volta um dia,
     * 1 avança um dia e 2 recarrega o dia atual.
     */
    class NavClickListener : View.OnClickListener {

        val index: Int
        val fragment: CardapioFragment

        constructor(index: Int, fragment: CardapioFragment) {
            this.index = index
            this.fragment = fragment

        }

        override fun onClick(v: View?) {
            when(index) {
                0 -> {
                    // This relies on the previous button being disabled at index 0, so the value
                    // is at least 0 after the decrement.
                    --fragment.dateIndex
                    fragment.updatePreviousButton()
                    fragment.loadDate(fragment.dateIndex)
                }
                1 -> {
                    // No upper limit is applied here. An index beyond the repository size goes to
                    // the request service.
                    ++fragment.dateIndex
                    fragment.updatePreviousButton()
                    fragment.loadDate(fragment.dateIndex)
                }
                2 -> fragment.loadDate(fragment.dateIndex)
                else -> throw NullPointerException()
            }
        }
    }


    /**
     * Com [loading] falso, desabilita os botões de avançar, voltar e avaliar,
     * esconde a tabela e as mensagens e mostra o progresso. Com [loading]
     * verdadeiro, reativa os botões e esconde o progresso.
     */
    fun setLoading(loading: Boolean) {
        if(!loading) {
            requireView().findViewById<ImageButton>(IdResources.previous_button).isClickable = false
            requireView().findViewById<ImageButton>(IdResources.previous_button).isEnabled = false
            requireView().findViewById<ImageButton>(IdResources.previous_button).setImageResource(R.drawable.ic_navigate_before_30dp_disable)
            requireView().findViewById<ImageButton>(IdResources.next_button).isClickable = false
            requireView().findViewById<ImageButton>(IdResources.next_button).isEnabled = false
            requireView().findViewById<ImageButton>(IdResources.next_button).setImageResource(R.drawable.ic_navigate_next_50dp_disable)
            avaliarBtn.isEnabled = false

            requireView().findViewById<LinearLayout>(IdResources.tabela_cardapio).visibility = LinearLayout.INVISIBLE
            requireView().findViewById<LinearLayout>(IdResources.no_internet_container).visibility = View.GONE

            requireView().findViewById<TextView>(IdResources.null_message).visibility = TextView.INVISIBLE
            progressLoad.visibility = ProgressBar.VISIBLE
        }else{
            // Previous goes through updatePreviousButton so that it stays disabled on the first
            // day.
            updatePreviousButton()
            requireView().findViewById<ImageButton>(IdResources.next_button).isClickable = true
            requireView().findViewById<ImageButton>(IdResources.next_button).isEnabled = true
            requireView().findViewById<ImageButton>(IdResources.next_button).setImageResource(R.drawable.ic_navigate_next_50dp)
            MainActivity.updateRatingState(activity as MainActivity)
            progressLoad.visibility = ProgressBar.INVISIBLE
        }

    }


}
