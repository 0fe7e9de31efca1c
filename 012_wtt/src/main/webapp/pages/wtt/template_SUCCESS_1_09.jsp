<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Template page: SUCCESS_1_09</title></head>
<body><h1>Template page: SUCCESS_1_09</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
