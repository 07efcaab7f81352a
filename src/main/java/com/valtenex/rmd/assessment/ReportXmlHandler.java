/*
 * Rebuilds a list of EvaluateResult objects from a SAX event stream, one per userevareport
 * element. startDocument creates the result list and the text buffer. startElement opens a new
 * report, advice, answer or picture object and clears the buffer. characters collects text into
 * the buffer, and endElement copies that text into the object currently open for the closing
 * element's name. Closing a container element appends the child object to the current report's
 * list, or the report to the result list. Field elements must therefore close after their
 * container has started, since the current objects are shared across callbacks.
 */
package com.valtenex.rmd.assessment;

import com.valtenex.rmd.model.FileInfo;
import com.valtenex.rmd.model.KnowledgeArticle;
import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.model.QuestionAnswer;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that rebuilds the report list written by EvaluateReportStore.writeReports. Elements
 * are recognised by local name only, wherever they are nested. Each name must therefore stay
 * unique across report, advice, answer and picture fields.
 */
class ReportXmlHandler extends DefaultHandler {
    final EvaluateReportStore owner;
    /**
     * Created afresh by each startDocument, so a second parse with the same handler replaces the
     * earlier result; null until a parse has started.
     */
    private ArrayList<EvaluateResult> reports;
    /**
     * Report being filled; replaced at every userevareport start, so all field, advice, answer and
     * picture elements in between land on it.
     */
    private EvaluateResult report;
    /**
     * Holds only the text seen since the most recent start tag, because startElement empties it.
     */
    private StringBuilder textBuffer;
    /**
     * Current child objects, each replaced at the start of its own container element and left in
     * place after it closes.
     */
    private KnowledgeArticle advice;
    private QuestionAnswer answer;
    private FileInfo picture;

    ReportXmlHandler(EvaluateReportStore repository) {
        super();
        owner = repository;
    }

    /**
     * Returns the handler's own list rather than a copy, so later parses made with this handler do
     * not alter a list already returned.
     */
    public ArrayList<EvaluateResult> getReports() {
        return reports;
    }

    /**
     * A parser may split one text node across several calls, so text is appended rather than
     * assigned.
     */
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        textBuffer.append(ch, start, length);

    }

    /**
     * Dispatches on the local name alone, so the qName and namespace make no difference to which
     * setter runs. Integer.valueOf rejects surrounding whitespace, so a value of " 3" throws
     * NumberFormatException and aborts the parse.
     */
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);

        // Overrides the id already read from the report element's attribute in startElement, so a
        // child element with this name wins over the attribute.
        if (localName.equals("evaluatereport_id")) {
            report.setEvaluateResultId(Integer.valueOf(textBuffer.toString()));
        } else if (localName.equals("local_evaluatereport_id")) {
            report.setLabel(textBuffer.toString());
        } else if (localName.equals("evaluate_type")) {
            report.setEvaluateType(Integer.valueOf(textBuffer.toString()));
        } else if (localName.equals("re_createdate")) {
            report.setCreateDate(textBuffer.toString());
        } else if (localName.equals("modify_datetime")) {
            report.setModifyDatetime(textBuffer.toString());
        } else if (localName.equals("has_fulldata")) {
            report.setFlag(Integer.valueOf(textBuffer.toString()));
        } else if (localName.equals("knowledge_title")) {
            advice.setTitle(textBuffer.toString());
        } else if (localName.equals("knowledge_content")) {
            advice.setContent(textBuffer.toString());
        } else if (localName.equals("doctor_content")) {
            advice.setDoctorContent(textBuffer.toString());
        } else if (localName.equals("sourcetype")) {
            advice.setSourceType(Integer.valueOf(textBuffer.toString()));
        } else if (localName.equals("doctor_name")) {
            advice.setDoctorName(textBuffer.toString());
        } else if (localName.equals("action_id")) {
            advice.setActionId(Integer.valueOf(textBuffer.toString()));
        } else if (localName.equals("action_title")) {
            advice.setActionTitle(textBuffer.toString());
        } else if (localName.equals("action_content")) {
            advice.setActionContent(textBuffer.toString());
        } else if (localName.equals("action_path")) {
            advice.setActionPath(textBuffer.toString());
        } else if (localName.equals("action_cycle")) {
            advice.setActionCycle(Integer.valueOf(textBuffer.toString()));
        } else if (localName.equals("action_type")) {
            advice.setActionType(Integer.valueOf(textBuffer.toString()));
        } else if (localName.equals("ad_createdate")) {
            advice.setCreateDate(textBuffer.toString());
        } else if (localName.equals("readstatus")) {
            advice.setReadStatus(Integer.valueOf(textBuffer.toString()));
        } else if (localName.equals("useradvice")) {
            // Adds the same object that the fields above filled. A useradvice closing outside any
            // report reaches a null report.
            report.getAdviceList().add(advice);
        } else if (localName.equals("req_question_id")) {
            answer.setQuestionId(Integer.valueOf(textBuffer.toString()));
        } else if (localName.equals("req_answer_content")) {
            answer.setAnswer(textBuffer.toString());
        } else if (localName.equals("req_type")) {
            answer.setType(Integer.valueOf(textBuffer.toString()));
        } else if (localName.equals("answer")) {
            // Answers and pictures follow the same pattern as advice: fields are set on the open
            // object, and the closing container element appends it to the report.
            report.getAnswerList().add(answer);
        } else if (localName.equals("file_no")) {
            picture.setFileNo(textBuffer.toString());
        } else if (localName.equals("file_url")) {
            picture.setFileUrl(textBuffer.toString());
        } else if (localName.equals("file_path")) {
            picture.setFileName(textBuffer.toString());
        } else if (localName.equals("file_suffix")) {
            picture.setFileExt(textBuffer.toString());
        } else if (localName.equals("answerpic")) {
            report.getPictureList().add(picture);
        } else if (localName.equals("das28score")) {
            // Double.valueOf trims surrounding whitespace, so " 2.6 " parses as 2.6 here, unlike
            // the integer fields.
            report.setScoreType1(Double.valueOf(textBuffer.toString()));
        } else if (localName.equals("haqscore")) {
            report.setScoreType2(Double.valueOf(textBuffer.toString()));
        } else if (localName.equals("msscore")) {
            report.setScoreType11(Double.valueOf(textBuffer.toString()));
        } else if (localName.equals("das28trend")) {
            report.setPriority(Integer.valueOf(textBuffer.toString()));
        } else if (localName.equals("haqtrend")) {
            report.setOrdinal(Integer.valueOf(textBuffer.toString()));
        } else if (localName.equals("das28result")) {
            report.setMemo(textBuffer.toString());
        } else if (localName.equals("haqresult")) {
            report.setExtraNote(textBuffer.toString());
        } else if (localName.equals("goutscore")) {
            report.setScoreType6(Double.valueOf(textBuffer.toString()));
        } else if (localName.equals("goutresult")) {
            report.setTag(textBuffer.toString());
        } else if (localName.equals("asdasscore")) {
            report.setScoreType10(Double.valueOf(textBuffer.toString()));
        } else if (localName.equals("asdastrend")) {
            report.setCount(Integer.valueOf(textBuffer.toString()));
        } else if (localName.equals("asdasresult")) {
            report.setSummary(textBuffer.toString());
        } else if (localName.equals("slescore")) {
            report.setScoreType12(Double.valueOf(textBuffer.toString()));
        } else if (localName.equals("sletrend")) {
            report.setLevel(Integer.valueOf(textBuffer.toString()));
        } else if (localName.equals("sleresult")) {
            report.setDescription(textBuffer.toString());
        } else if (localName.equals("lnscore")) {
            report.setScoreType13(Double.valueOf(textBuffer.toString()));
        } else if (localName.equals("lnresult")) {
            report.setDetail(textBuffer.toString());
        } else if (localName.equals("egfrscore_egfr")) {
            report.setScoreType15(Double.valueOf(textBuffer.toString()));
        } else if (localName.equals("egfrscore_cegfr")) {
            report.setScoreType16(Double.valueOf(textBuffer.toString()));
        } else if (localName.equals("egfrscore_ccr")) {
            report.setScoreType17(Double.valueOf(textBuffer.toString()));
        } else if (localName.equals("egfrtrend_egfr")) {
            report.setKind(Integer.valueOf(textBuffer.toString()));
        } else if (localName.equals("egfrtrend_cegfr")) {
            report.setVersion(Integer.valueOf(textBuffer.toString()));
        } else if (localName.equals("egfrtrend_ccr")) {
            report.setWeight(Integer.valueOf(textBuffer.toString()));
        } else if (localName.equals("egfrresult")) {
            // egfrresult and the three suffixed egfrresult_ names are distinct local names, so
            // each goes to its own setter.
            report.setNote(textBuffer.toString());
        } else if (localName.equals("egfrresult_egfr")) {
            report.setAlias(textBuffer.toString());
        } else if (localName.equals("egfrresult_cegfr")) {
            report.setExtraInfo(textBuffer.toString());
        } else if (localName.equals("egfrresult_ccr")) {
            report.setCode(textBuffer.toString());
        } else if (localName.equals("uprscore")) {
            report.setScoreType18(Double.valueOf(textBuffer.toString()));
        } else if (localName.equals("uprresult")) {
            report.setLink(textBuffer.toString());
        } else if (localName.equals("gouttwoscore")) {
            report.setScoreType21(Double.valueOf(textBuffer.toString()));
        } else if (localName.equals("gouttworesult")) {
            report.setHint(textBuffer.toString());
        } else if (localName.equals("userevareport")) {
            // The report joins the list only when its element closes, so a report whose end tag
            // never arrives is not returned.
            reports.add(report);
        }
    }

    /**
     * Allocating here ties both objects to one parse, so characters and startElement rely on this
     * having run first.
     */
    public void startDocument() throws SAXException {
        super.startDocument();
        reports = new ArrayList<EvaluateResult>();
        textBuffer = new StringBuilder();
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // The report's lists are created empty before any child element can close and add to them.
        if (localName.equals("userevareport")) {
            report = new EvaluateResult();
            report.setAdviceList(new ArrayList<KnowledgeArticle>());
            report.setAnswerList(new ArrayList<QuestionAnswer>());
            report.setPictureList(new ArrayList<FileInfo>());
            // getValue returns null when the attribute is missing, and Integer.valueOf(null) then
            // throws NumberFormatException, so every userevareport element needs an
            // evaluatereport_id attribute.
            report.setEvaluateResultId(Integer.valueOf(attributes.getValue("evaluatereport_id")));
        } else if (localName.equals("useradvice")) {
            advice = null;
            advice = new KnowledgeArticle();
        } else if (localName.equals("answer")) {
            answer = null;
            answer = new QuestionAnswer();
        } else if (localName.equals("answerpic")) {
            picture = null;
            picture = new FileInfo();
        }
        // With the clear done here, the buffer of a closing container holds the text of its last
        // child plus any trailing whitespace. For example, with
        // <answer><req_type>2</req_type></answer> the buffer holds "2" when answer closes.
        // Container branches never read the buffer, so this is harmless.
        textBuffer.setLength(0); //一定要在这里将数据清空，否则下个标签会和上个标签取的数据相同
    }

}
